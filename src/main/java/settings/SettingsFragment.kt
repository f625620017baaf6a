/*
 * Shows a settings screen whose rows are rebuilt from live state. Five flows (theme, subscription
 * history, consent state and two values from SettingsFlows) are combined, turned into settings
 * groups by the DSL, and converted into a list with buildSettingsList. That list is held as a
 * StateFlow in the fragment's lifecycleScope. onActivityCreated binds the views, creates the page
 * adapter and pushes each list into it while the view is at least STARTED. The listener and owner
 * members hand out objects held by the FragmentComponent.
 */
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
import app.context.onInsetsFromSystemBars
import app.context.setNavAsBack
import app.context.toggle
import androidx.core.view.updatePadding
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.page.SettingsFlows
import app.settings.SettingsPageKt
import app.settings.SettingsDsl
import app.settings.addList
import app.settings.addSwitch
import app.settings.appearanceGroup
import app.settings.build
import app.settings.otherGroup
import app.settings.SettingsItems
import app.settings.ThemePickerDialog
import app.settings.ThemeProvider
import app.settings.AdapterDelegates
import app.settings.SettingsListKt
import app.ads.backup.PremiumHelperWrapper

class SettingsFragment :
    Fragment(R.layout.fragment_settings),
    ThemePickerDialog.Listener,
    ConsentHandler.Listener,
    Subscription.SubscriptionOwner {

    /**
     * Created on first access and then reused; state, consentHandler, repository and
     * getSubscription all read through it.
     */
    private val settingsViewModel: FragmentComponent by lazy {
        FragmentComponent.Companion.from(this)
    }

    // Rebuilt whenever one of the shown settings changes; null until the first list is built
    private val uiState by lazy {
        // combine waits until all five flows have emitted, then rebuilds on every later change.
        // Lambda arguments follow flow order, so the second holds subscription.history and the
        // third holds the consent state. With WhileSubscribed, the upstream runs only while a
        // collector exists.
        combine(
            repository.theme,
            subscription.history,
            consentHandler.getConsentState(),
            state.allVarsGenerated,
            state.fabSize,
        ) { themeMode, offerType, supportVarsGenerated, allVarsGenerated, fabSize ->
            SettingsDsl.INSTANCE.build {
                with(OfferBuilder.INSTANCE) {
                    // The offer group is driven by the subscription history value.
                    addOfferGroup(this@SettingsFragment, this@build, offerType, null)
                }

                SettingsItems.INSTANCE.appearanceGroup(this@SettingsFragment, this, themeMode) {
                    // Toggling writes back into state.allVarsGenerated, so combine emits again and
                    // the switch is redrawn from the new value.
                    addSwitch(
                        text = getString(
                            R.string.appearance_switch_title,
                            getString(R.string.appearance_switch_title_arg),
                        ),
                        checked = allVarsGenerated,
                        onChanged = { state.allVarsGenerated.toggle() },
                    )
                    // The choices come from FabSize.entries in declaration order. A selection is
                    // stored in state.fabSize, which triggers a rebuild.
                    addList<SettingsFlows.FabSize>(this@SettingsFragment,
                        text = R.string.fab_size_title,
                        selected = fabSize,
                        items = SettingsFlows.FabSize.entries,
                        icon = R.drawable.ic_fab_size,
                        title = { getString(it.labelRes) },
                        onSelect = { state.fabSize.value = it },
                    )
                }

                SettingsItems.INSTANCE.otherGroup(this@SettingsFragment, this) {
                    // The banner row is built from the consent state and added only when
                    // createGdprBanner returns non-null.
                    SettingsDsl.INSTANCE.addIfNotNull(
                        this,
                        with(GdprBannerFactory.INSTANCE) {
                            createGdprBanner(this@SettingsFragment, supportVarsGenerated, null)
                        },
                    )
                }
            }
        }.map { SettingsListKt.buildSettingsList(it, true, true, true) }
            .stateIn(
                scope = lifecycleScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )
    }

    /**
     * A getter, so every access reads settingsFlows from the component again.
     */
    private val state: SettingsFlows
        get() = settingsViewModel.settingsFlows

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The page acts as the RecyclerView adapter, and its items property receives each built
        // list.
        val settingsPage = SettingsPageKt.createPage(AdapterDelegates, 300)
        val binding = ListScreenBinding.bind(requireView())
        binding.toolbar.setNavAsBack()
        binding.recyclerView.apply {
            adapter = settingsPage
            setHasFixedSize(true)
        }

        // Each view is padded only on the edge it touches: the top inset goes to the app bar and
        // the bottom inset to the list.
        binding.appBar.onInsetsFromSystemBars { updatePadding(top = it.top) }
        binding.recyclerView.onInsetsFromSystemBars { updatePadding(bottom = it.bottom) }

        // This first access starts the lazy StateFlow. Because it lives in the fragment's
        // lifecycleScope, not the view's, it keeps its last list when the view is recreated.
        val items = uiState
        val viewLifecycle = viewLifecycleOwner.lifecycle
        // flowWithLifecycle stops collecting below STARTED and resumes above it. The first value
        // delivered can be the null initial value.
        viewLifecycle.coroutineScope.launch {
            items
                .flowWithLifecycle(viewLifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    settingsPage.items = it
                }
        }
    }

    /**
     * These members satisfy the implemented interfaces by returning the component's objects.
     */
    override val consentHandler: ConsentHandler
        get() = settingsViewModel.consentHandler
    override fun getSubscription(): PremiumHelperWrapper =
        settingsViewModel.premiumHelperWrapper
    override val repository: ThemeProvider
        get() = settingsViewModel.themeProvider
}
