package settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.GdprBannerFactory
import app.FragmentComponent
import app.R
import billing.OfferBuilder
import billing.Subscription
import app.consent.ConsentHandler
import app.databinding.ListScreenBinding
import extensions.onInsetsFromSystemBars
import extensions.setNavAsBackButton
import extensions.toggle
import extensions.updatePadding
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.page.SettingsFlows
import preference.SettingsAdapter
import app.settings.SettingsDsl
import app.settings.SettingsItems
import app.settings.ThemePickerDialog
import app.settings.ThemeProvider
import preference.buildSettingsList
import preference.create
import app.ads.backup.PremiumHelperWrapper

class SettingsFragment :
    Fragment(R.layout.fragment_settings),
    ThemePickerDialog.Listener,
    ConsentHandler.Listener,
    Subscription.Owner {

    /**
     * Lazy, so FragmentComponent.from runs on first use rather than at construction.
     */
    private val settingsViewModel: FragmentComponent by lazy {
        FragmentComponent.from(this)
    }

    // Rebuilt whenever one of the shown settings changes; null until the first list is built
    private val uiState by lazy {
        // combine emits only after all five flows have produced a value, and any single change
        // rebuilds the whole list.
        combine(
            repository.themeMode,
            subscription.offerType,
            consentHandler.supportVarsGenerated,
            state.allVarsGenerated,
            state.fabSize,
        ) { themeMode, offerType, supportVarsGenerated, allVarsGenerated, fabSize ->
            SettingsDsl.build {
                with(OfferBuilder) {
                    // Inside the build lambda `this` is the builder, so the fragment is passed
                    // explicitly as receiver for the extension brought in by with.
                    this@SettingsFragment.addOfferGroup(this@build, offerType)
                }

                SettingsItems.appearanceGroup(this@SettingsFragment, this, themeMode) {
                    addSwitch(
                        text = getString(
                            R.string.appearance_switch_title,
                            getString(R.string.appearance_switch_title_arg),
                        ),
                        checked = allVarsGenerated,
                        onChanged = { state.allVarsGenerated.toggle() },
                    )
                    this@SettingsFragment.addList<SettingsFlows.FabSize>(
                        text = R.string.fab_size_title,
                        selected = fabSize,
                        items = SettingsFlows.FabSize.entries,
                        icon = R.drawable.ic_fab_size,
                        title = { getString(it.labelRes) },
                        onSelect = { state.fabSize.value = it },
                    )
                }

                SettingsItems.otherGroup(this@SettingsFragment, this) {
                    SettingsDsl.add(
                        this,
                        with(GdprBannerFactory) {
                            this@SettingsFragment.createGdprBanner(supportVarsGenerated)
                        },
                    )
                }
            }
        }.map { it.buildSettingsList() }
            .stateIn(
                scope = lifecycleScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )
    }

    private val state: SettingsFlows
        get() = settingsViewModel.state

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val settingsPage = SettingsAdapter.create()
        val binding = ListScreenBinding.bind(requireView())
        binding.settingsToolbar.setNavAsBackButton()
        binding.recyclerView.apply {
            adapter = settingsPage
            setHasFixedSize(true)
        }

        binding.appBar.onInsetsFromSystemBars { updatePadding(top = it.top) }
        binding.recyclerView.onInsetsFromSystemBars { updatePadding(bottom = it.bottom) }

        // uiState is lazy and bound to the fragment's lifecycleScope, so the first view creates it
        // and later views reuse the same shared flow.
        val items = uiState
        val viewLifecycle = viewLifecycleOwner.lifecycle
        // flowWithLifecycle stops collecting below STARTED, and with WhileSubscribed() that also
        // stops the upstream combine until the view starts again.
        viewLifecycle.coroutineScope.launch {
            items
                .flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    // The first value received can be null, from the stateIn initial value;
                    // collectLatest drops work on an older list once a newer one arrives.
                    settingsPage.C(it)
                }
        }
    }

    /**
     * These overrides read from the same component as the flows, so the listeners and the list
     * share one instance.
     */
    override val consentHandler: ConsentHandler
        get() = settingsViewModel.consentHandler
    override val subscription: PremiumHelperWrapper
        get() = settingsViewModel.subscription
    override val repository: ThemeProvider
        get() = settingsViewModel.repository
}
