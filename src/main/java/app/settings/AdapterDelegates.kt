package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.context.LayoutIds
import app.R.id as ViewIds
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as c_2
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder as a_2
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

// The dsl delegate's constructor order, over the library's public builder
private inline fun <reified I : T, T> b_2(layout: Int, noinline on: (T, List<T>, Int) -> Boolean,
    noinline block: a_2<I>.() -> Unit, noinline inflate: (ViewGroup, Int) -> View): c_2<List<T>> =
    adapterDelegate(layout, on, inflate, block)

// Holder members under the names this file uses: the item view, bind, the bound item and a view lookup
private val <T> a_2<T>.a: View get() = itemView
private fun <T> a_2<T>.O(block: (List<Any>) -> Unit) = bind(block)
private fun <T> a_2<T>.R(): T = item
private fun <T> a_2<T>.P(id: Int): View = findViewById(id)

internal object AdapterDelegates {
    // Two category delegates that share one binding; the item's flag picks the layout
    fun createCategoryDelegates(): Array<c_2<List<SettingsItem>>> = arrayOf(
        b_2<CategoryItem, SettingsItem>(
            LayoutIds.settingsCategory,
            { item, _, _ -> item is CategoryItem && !item.sub },
            { bindCategory(this) },
            ::inflate
        ),
        b_2<CategoryItem, SettingsItem>(
            LayoutIds.settingsCategoryAlternate,
            { item, _, _ -> item is CategoryItem && item.sub },
            { bindCategory(this) },
            ::inflate
        )
    )

    // Divider delegate, nothing to bind
    fun createDividerDelegate(): c_2<List<SettingsItem>> = b_2<DividerItem, SettingsItem>(
        LayoutIds.settingsDivider,
        { item, _, _ -> item is DividerItem },
        { },
        ::inflate
    )

    // Slider delegate with an example text
    fun createSliderDelegate(sliderValue: Int?): c_2<List<SettingsItem>> = b_2<SettingsItem, SettingsItem>(
        LayoutIds.settingsTextSize,
        { _, _, _ -> false },
        { bindSlider(this, sliderValue) },
        ::inflate
    )

    // Text delegate
    fun createFalseDelegate(): c_2<List<SettingsItem>> = b_2<SettingsItem, SettingsItem>(
        LayoutIds.settingsLabel,
        { _, _, _ -> false },
        { bindText(this) },
        ::inflate
    )

    // Check delegate; onClick is run once on the holder when it is created
    fun createCheckDelegate(
        sliderValue: Int? = 300,
        onClick: ((a_2<SettingsItem>) -> Unit)? = null
    ): c_2<List<SettingsItem>> = b_2<SettingsItem, SettingsItem>(
        LayoutIds.settingsCheck,
        { _, _, _ -> false },
        { bindCheck(this, sliderValue, onClick) },
        ::inflate
    )

    // Slider value delegate
    fun createSliderValueDelegate(sliderValue: Int?): c_2<List<SettingsItem>> =
        b_2<SliderItem, SettingsItem>(
            LayoutIds.settingsSlider,
            { item, _, _ -> item is SliderItem },
            { bindSliderValue(this, sliderValue) },
            ::inflate
        )

    // Check only delegate
    fun createCheckOnlyDelegate(sliderValue: Int?): c_2<List<SettingsItem>> =
        b_2<SwitchItem, SettingsItem>(
            LayoutIds.settingsSwitch,
            { item, _, _ -> item is SwitchItem },
            { bindCheckOnly(this, sliderValue) },
            ::inflate
        )

    // Button text delegate
    fun createButtonTextDelegate(): c_2<List<SettingsItem>> =
        b_2<TextItem, SettingsItem>(
            LayoutIds.settingsEntry,
            { item, _, _ -> item is TextItem },
            { bindButtonText(this) },
            ::inflate
        )

    // Inflation helper
    private fun inflate(parent: ViewGroup, layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    // Binding functions
    private fun bindCategory(holder: a_2<CategoryItem>) {
        // The layout root is the TextView, so no child lookup is needed.
        val view = holder.a as TextView
        holder.O {
            view.text = holder.R().title
        }
    }

    // This delegate matches no item, so its bindings end in a throw
    private fun bindText(holder: a_2<SettingsItem>) {
        val view = holder.a as TextView
        holder.O {
            throw NullPointerException()
        }
    }

    private fun bindButtonText(holder: a_2<TextItem>) {
        val titleView = holder.P(ViewIds.entryTitle) as TextView
        val summaryView = holder.P(ViewIds.entrySummary) as TextView
        val iconView = holder.P(ViewIds.entryIcon) as ImageView
        // The listener is set once per holder. It reads holder.R() when the click happens, so a
        // recycled holder calls onClick on the item bound at that time, not the first one.
        holder.a.setOnClickListener { holder.R().onClick() }
        holder.O {
            holder.a.isEnabled = holder.R().isEnabled
            titleView.text = holder.R().title
            summaryView.text = holder.R().desc
            // Hide the summary when it has no text
            summaryView.visibility = if (summaryView.text.isNullOrBlank()) View.GONE else View.VISIBLE
            iconView.setImageDrawable(holder.R().icon)
        }
    }

    // This delegate matches no item, so its bindings end in a throw
    private fun bindSlider(holder: a_2<SettingsItem>, sliderValue: Int?) {
        val view = holder.P(ViewIds.textSizeTitle) as TextView
        val textView = holder.P(ViewIds.textSizeValue) as TextView
        val summaryView = holder.P(ViewIds.textSizeSummary) as TextView
        val exampleTextView = holder.P(ViewIds.textSizeExample) as TextView
        val imageView = holder.P(ViewIds.textSizeIcon) as ImageView
        val slider = holder.P(ViewIds.textSizeSlider) as Slider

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

        holder.O {
            throw NullPointerException()
        }

    }

    private fun bindSliderValue(holder: a_2<SliderItem>, sliderValue: Int?) {
        val valueText = holder.P(ViewIds.sliderTitle) as TextView
        val imageView = holder.P(ViewIds.sliderIcon) as ImageView
        val slider = holder.P(ViewIds.sliderBar) as Slider

        val state = SettingsActions(sliderValue) {
            slider.value = holder.R().value
        }

        // flag is true between this listener's a and b callbacks. While it is set, user changes
        // are not reported one by one. b then marks a user change and passes the slider's final
        // value to onChange once.
        var flag = false
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                flag = true
            }

            override fun onStopTrackingTouch(slider: Slider) {
                flag = false
                state.markUserChange()

                val value = slider.value
                holder.R().onChange(value)
            }
        })

        // This path covers user changes made outside that span, each of which reaches onChange at
        // once. Changes not from the user never reach onChange here, so writing slider.value in
        // code does not report back to the item.
        slider.addOnChangeListener(object : Slider.OnChangeListener {
            override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                if (fromUser && flag.not()) {
                    state.markUserChange()
                    holder.R().onChange(value)
                }
            }
        })

        // Enabled state, title, icon, formatter, range and step come from the currently bound
        // item. state.update() is called only after the range and step are set, so anything it
        // does with the value sees the new bounds.
        holder.O {
            val item = holder.R()
            with(item) {
                holder.a.isEnabled = isEnabled

                valueText.text = title
                imageView.setImageDrawable(icon)

                // A null labelFormatter clears the formatter and hides the label. A non-null one
                // is wrapped as a LabelFormatter and shown floating.
                slider.setLabelFormatter(labelFormatter?.let { LabelFormatter { value -> it(value) as String } })
                slider.setLabelBehavior(if (labelFormatter != null)
                    LabelFormatter.LABEL_FLOATING else LabelFormatter.LABEL_GONE)

                // The slider bounds are the range's p() and q(), converted to Float. For example,
                // a range from 10 to 30 gives valueFrom 10.0 and valueTo 30.0.
                slider.valueFrom = range.start as Float
                slider.valueTo = range.endInclusive as Float
                slider.stepSize = step
            }
            state.update()
        }

    }

    // This delegate matches no item, so its bindings end in a throw
    private fun bindCheck(holder: a_2<SettingsItem>, sliderValue: Int?, onClick: ((a_2<SettingsItem>) -> Unit)?) {
        val titleView = holder.P(ViewIds.checkTitle) as TextView
        val summaryView = holder.P(ViewIds.checkSummary) as TextView
        val button = holder.P(ViewIds.checkButton) as CompoundButton
        val iconView = holder.P(ViewIds.checkIcon) as ImageView

        holder.a.setOnClickListener {
            throw NullPointerException()
        }

        val state = SettingsActions(sliderValue) {
            throw NullPointerException()
        }

        button.setOnClickListener(ClickDelegate(state))

        button.setOnCheckedChangeListener { _: CompoundButton, _: Boolean ->
            if (state.isUpdating().not()) {
                state.markUserChange()
                throw NullPointerException()
            }
        }

        onClick?.invoke(holder)

        holder.O {
            throw NullPointerException()
        }

    }

    private fun bindCheckOnly(holder: a_2<SwitchItem>, sliderValue: Int?) {
        // The inflated root of this layout is itself the CompoundButton. A layout whose root is
        // another view type fails this cast when the holder is created.
        val button = holder.a as CompoundButton

        val state = SettingsActions(sliderValue) {
            button.isChecked = holder.R().isChecked
        }

        button.setOnClickListener(ClickDelegate(state))

        // Checked changes made while the state reports it is updating are ignored. Only other
        // changes mark a user change and reach onToggle once.
        button.setOnCheckedChangeListener { _: CompoundButton, _: Boolean ->
            if (state.isUpdating().not()) {
                state.markUserChange()
                holder.R().onCheck()
            }
        }

        holder.O {
            val model = holder.R()
            button.isEnabled = model.isEnabled
            button.text = model.title
            state.update()
        }

    }

}
