/*
 * Builds the adapter delegates that turn a list of SettingsItem values into rows of a settings
 * list. Each create function pairs a layout id with a predicate on the item's type, and for
 * categories its sub flag, plus a setup block; the private delegate helper only reorders the
 * arguments to adapterDelegate. A setup block runs once per view holder: it finds views and
 * attaches listeners, and its bind block refreshes those views from holder.item every time a row
 * is bound. Slider and switch rows wrap a SettingsActions made from sliderValue and a refresh
 * lambda; they call update() at the end of bind and markUserChange() before passing a user change
 * to the item.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.context.LayoutIds
import app.R
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

// The dsl's adapterDelegate with the binding block before the inflater
private inline fun <reified I : T, T> delegate(layout: Int, noinline on: (T, List<T>, Int) -> Boolean,
    noinline block: AdapterDelegateViewHolder<I>.() -> Unit, noinline inflate: (ViewGroup, Int) -> View): AdapterDelegate<List<T>> =
    adapterDelegate(layout, on, inflate, block)

/**
 * Each create function returns a new delegate on every call, and the adapter picks a delegate for
 * an item by its predicate. The two category predicates split on sub, so exactly one of them
 * matches any CategoryItem. The slider, text and check delegates return false for every item, so
 * the adapter never chooses them.
 */
internal object AdapterDelegates {
    // Two category delegates that share one binding; the item's flag picks the layout
    fun createCategoryDelegates(): Array<AdapterDelegate<List<SettingsItem>>> = arrayOf(
        delegate<CategoryItem, SettingsItem>(
            LayoutIds.settingsCategory,
            { item, _, _ -> item is CategoryItem && !item.sub },
            { bindCategory(this) },
            ::inflate
        ),
        delegate<CategoryItem, SettingsItem>(
            LayoutIds.settingsCategoryAlternate,
            { item, _, _ -> item is CategoryItem && item.sub },
            { bindCategory(this) },
            ::inflate
        )
    )

    // Divider delegate, nothing to bind
    fun createDividerDelegate(): AdapterDelegate<List<SettingsItem>> = delegate<DividerItem, SettingsItem>(
        LayoutIds.settingsDivider,
        { item, _, _ -> item is DividerItem },
        { },
        ::inflate
    )

    // Slider delegate with an example text
    fun createSliderDelegate(sliderValue: Int?): AdapterDelegate<List<SettingsItem>> = delegate<SettingsItem, SettingsItem>(
        LayoutIds.settingsTextSize,
        { _, _, _ -> false },
        { bindSlider(this, sliderValue) },
        ::inflate
    )

    // Text delegate
    fun createFalseDelegate(): AdapterDelegate<List<SettingsItem>> = delegate<SettingsItem, SettingsItem>(
        LayoutIds.settingsLabel,
        { _, _, _ -> false },
        { bindText(this) },
        ::inflate
    )

    // Check delegate; onClick is run once on the holder when it is created
    fun createCheckDelegate(
        sliderValue: Int? = 300,
        onClick: ((AdapterDelegateViewHolder<SettingsItem>) -> Unit)? = null
    ): AdapterDelegate<List<SettingsItem>> = delegate<SettingsItem, SettingsItem>(
        LayoutIds.settingsCheck,
        { _, _, _ -> false },
        { bindCheck(this, sliderValue, onClick) },
        ::inflate
    )

    // Slider value delegate
    fun createSliderValueDelegate(sliderValue: Int?): AdapterDelegate<List<SettingsItem>> =
        delegate<SliderItem, SettingsItem>(
            LayoutIds.settingsSlider,
            { item, _, _ -> item is SliderItem },
            { bindSliderValue(this, sliderValue) },
            ::inflate
        )

    // Check only delegate
    fun createCheckOnlyDelegate(sliderValue: Int?): AdapterDelegate<List<SettingsItem>> =
        delegate<SwitchItem, SettingsItem>(
            LayoutIds.settingsSwitch,
            { item, _, _ -> item is SwitchItem },
            { bindCheckOnly(this, sliderValue) },
            ::inflate
        )

    // Button text delegate
    fun createButtonTextDelegate(): AdapterDelegate<List<SettingsItem>> =
        delegate<TextItem, SettingsItem>(
            LayoutIds.settingsEntry,
            { item, _, _ -> item is TextItem },
            { bindButtonText(this) },
            ::inflate
        )

    // Inflation helper
    private fun inflate(parent: ViewGroup, layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    // Binding functions
    private fun bindCategory(holder: AdapterDelegateViewHolder<CategoryItem>) {
        // The category layout's root view must be a TextView; the cast happens once per holder,
        // and each bind only replaces its text.
        val view = holder.itemView as TextView
        holder.bind {
            view.text = holder.item.title
        }
    }

    // This delegate matches no item, so its bindings end in a throw
    private fun bindText(holder: AdapterDelegateViewHolder<SettingsItem>) {
        val view = holder.itemView as TextView
        holder.bind {
            throw NullPointerException()
        }
    }

    // Views are looked up once when the holder is created, not in bind, so each rebind only writes
    // to these cached references.
    private fun bindButtonText(holder: AdapterDelegateViewHolder<TextItem>) {
        val titleView = holder.findViewById<TextView>(R.id.entryTitle)
        val summaryView = holder.findViewById<TextView>(R.id.entrySummary)
        val iconView = holder.findViewById<ImageView>(R.id.entryIcon)
        // The listener is set once per holder. It reads holder.item when the click happens, so a
        // recycled holder calls onClick on the item bound at that time, not the first one.
        holder.itemView.setOnClickListener { holder.item.onClick() }
        holder.bind {
            // The enabled state goes on the whole row, which is also the view that holds the click
            // listener set above.
            holder.itemView.isEnabled = holder.item.isEnabled
            titleView.text = holder.item.title
            summaryView.text = holder.item.desc
            // Hide the summary when it has no text
            summaryView.visibility = if (summaryView.text.isNullOrBlank()) View.GONE else View.VISIBLE
            // The icon is set on every bind, so a reused holder never keeps the previous item's
            // drawable.
            iconView.setImageDrawable(holder.item.icon)
        }
    }

    // This delegate matches no item, so its bindings end in a throw
    private fun bindSlider(holder: AdapterDelegateViewHolder<SettingsItem>, sliderValue: Int?) {
        // These lookups and the listeners below sit outside bind, so each listener is attached
        // once per holder, however often the holder is rebound.
        val view = holder.findViewById<TextView>(R.id.textSizeTitle)
        val textView = holder.findViewById<TextView>(R.id.textSizeValue)
        val summaryView = holder.findViewById<TextView>(R.id.textSizeSummary)
        val exampleTextView = holder.findViewById<TextView>(R.id.textSizeExample)
        val imageView = holder.findViewById<ImageView>(R.id.textSizeIcon)
        val slider = holder.findViewById<Slider>(R.id.textSizeSlider)

        val state = SettingsActions(sliderValue) {
            throw NullPointerException()
        }

        var flag = false
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                flag = true
            }

            override fun onStopTrackingTouch(slider: Slider) {
                flag = false
                state.markUserChange()
                slider.value
                throw NullPointerException()
            }
        })

        slider.addOnChangeListener(object : Slider.OnChangeListener {
            override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                if (fromUser && flag.not()) {
                    state.markUserChange()
                    throw NullPointerException()
                }
            }
        })

        // The example text follows the slider value as its text size
        slider.addOnChangeListener(Slider.OnChangeListener { _, value, _ ->
            exampleTextView.textSize = value
        })

        holder.bind {
            throw NullPointerException()
        }

    }

    // A SliderItem row sends a finished touch drag, or a user change made outside a drag, to
    // item.onChange. Each bind then reapplies the item's title, icon, label, bounds and step
    // before calling update().
    private fun bindSliderValue(holder: AdapterDelegateViewHolder<SliderItem>, sliderValue: Int?) {
        val valueText = holder.findViewById<TextView>(R.id.sliderTitle)
        val imageView = holder.findViewById<ImageView>(R.id.sliderIcon)
        val slider = holder.findViewById<Slider>(R.id.sliderBar)

        // The lambda copies the item's value onto the slider. It reads holder.item when it runs,
        // so it uses whichever item is bound at that moment.
        val state = SettingsActions(sliderValue) {
            slider.value = holder.item.value
        }

        // flag is true from touch start to touch stop. For example, dragging from 10 to 20
        // produces intermediate fromUser changes that the change listener below ignores, followed
        // by a single onChange(20f) when the finger lifts.
        var flag = false
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                flag = true
            }

            override fun onStopTrackingTouch(slider: Slider) {
                flag = false
                state.markUserChange()

                // The value is read when the finger lifts, so the item only gets the final
                // position of the drag.
                val value = slider.value
                holder.item.onChange(value)
            }
        })

        slider.addOnChangeListener(object : Slider.OnChangeListener {
            override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                // Programmatic changes have fromUser false and are skipped. Only user changes that
                // arrive while no touch gesture is being tracked are forwarded here.
                if (fromUser && flag.not()) {
                    state.markUserChange()
                    holder.item.onChange(value)
                }
            }
        })

        holder.bind {
            val item = holder.item
            with(item) {
                holder.itemView.isEnabled = isEnabled

                valueText.text = title
                imageView.setImageDrawable(icon)

                // With no formatter, the slider's formatter is cleared and its label hidden.
                // Otherwise the item's function supplies the label text for each value, and its
                // result must be a String.
                slider.setLabelFormatter(labelFormatter?.let { LabelFormatter { value -> it(value) as String } })
                slider.setLabelBehavior(if (labelFormatter != null)
                    LabelFormatter.LABEL_FLOATING else LabelFormatter.LABEL_GONE)

                // The slider bounds are the range's start and end, converted to Float. For example,
                // a range from 10 to 30 gives valueFrom 10.0 and valueTo 30.0.
                slider.valueFrom = range.start as Float
                slider.valueTo = range.endInclusive as Float
                // The Material slider expects the span from valueFrom to valueTo to be a whole
                // multiple of stepSize. For example, a range from 10 to 30 works with a step of 5
                // but not with a step of 3.
                slider.stepSize = step
            }
            // The refresh lambda writes slider.value, and the Material slider checks that value
            // against valueFrom, valueTo and stepSize, so those are set for this item first.
            state.update()
        }

    }

    // This delegate matches no item, so its bindings end in a throw
    private fun bindCheck(holder: AdapterDelegateViewHolder<SettingsItem>, sliderValue: Int?, onClick: ((AdapterDelegateViewHolder<SettingsItem>) -> Unit)?) {
        // The views are found once per holder. The button and the whole row each get their own
        // click listener below.
        val titleView = holder.findViewById<TextView>(R.id.checkTitle)
        val summaryView = holder.findViewById<TextView>(R.id.checkSummary)
        val button = holder.findViewById<CompoundButton>(R.id.checkButton)
        val iconView = holder.findViewById<ImageView>(R.id.checkIcon)

        holder.itemView.setOnClickListener {
            throw NullPointerException()
        }

        val state = SettingsActions(sliderValue) {
            throw NullPointerException()
        }

        // The click delegate and the checked-change listener below share this one state object for
        // the holder.
        button.setOnClickListener(ClickDelegate(state))

        // The listener acts only when state.isUpdating() is false. A checked change made while the
        // state reports an update is not marked as a user change.
        button.setOnCheckedChangeListener { _: CompoundButton, _: Boolean ->
            if (state.isUpdating().not()) {
                state.markUserChange()
                throw NullPointerException()
            }
        }

        // This runs after the listeners above are attached, so the caller receives a fully wired
        // holder and can add to or replace them.
        onClick?.invoke(holder)

        holder.bind {
            throw NullPointerException()
        }

    }

    // The switch layout's root view is the CompoundButton itself, so the title, enabled state and
    // checked state all go on that one view.
    private fun bindCheckOnly(holder: AdapterDelegateViewHolder<SwitchItem>, sliderValue: Int?) {
        val button = holder.itemView as CompoundButton

        // The lambda copies the checked state of whichever item is bound when it runs onto the
        // button.
        val state = SettingsActions(sliderValue) {
            button.isChecked = holder.item.isChecked
        }

        button.setOnClickListener(ClickDelegate(state))

        // markUserChange() runs before item.onCheck(), on the same state the ClickDelegate holds.
        // Writes to isChecked made while isUpdating() is true never reach onCheck.
        button.setOnCheckedChangeListener { _: CompoundButton, _: Boolean ->
            if (state.isUpdating().not()) {
                state.markUserChange()
                holder.item.onCheck()
            }
        }

        holder.bind {
            val model = holder.item
            button.isEnabled = model.isEnabled
            button.text = model.title
            // update() comes after the enabled state and title are set for the newly bound model.
            state.update()
        }

    }

}
