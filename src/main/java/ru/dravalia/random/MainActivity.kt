/*
 * Hosts the app's single-screen-container navigation: it starts on a pages screen and swaps in
 * other screens chosen by a Mode. List, page and number callbacks all go through navigateTo, which
 * builds the next fragment from the mode type and animates it with either a container transform
 * from a tapped row or a Z-axis shared transition. A lazily built AppComponent supplies the
 * services that the interface getters return, and the BackupPresenter is built from that component
 * and its subscription helper. In onCreate, the state saver is restored before super.onCreate, and
 * backup messages and errors are collected against the activity lifecycle.
 */
package ru.dravalia.random

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import app.R
import app.ads.AdConfig
import app.ads.setupAds
import app.backup.BackupPresenter
import app.coinflip.CoinFlipFragment
import app.consent.ConsentHandler
import app.context.AppCallbacks
import app.context.EdgeToEdge
import app.context.IntValue
import app.context.ValueProvider
import app.context.setupEdgeToEdge
import app.context.SnackbarPresenter
import app.context.applyMemoryLeakFix
import app.context.autoHideKeyboardForActivity
import app.context.collectWithLifecycleOwner
import app.context.findFragmentById
import app.context.postponeFragments
import app.context.resolveThemeAttribute
import app.context.runOnResumedFragment
import app.control.ControlFragment
import app.ads.backup.PremiumHelperWrapper
import app.ads.backup.ResultAdHelper
import app.di.AppComponent
import app.editor.ListFragment
import app.lots.LotsFragment
import app.pagelist.PagesFragment
import app.palette.Mode
import app.palette.bind
import app.pricing.NumFragment
import app.update.UpdateManager
import app.update.UpdateChecker
import app.update.UpdateHost
import billing.OfferScreen
import billing.showPremiumSnackbar
import com.google.android.material.transition.Hold
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialSharedAxis
import rate.FallbackHost
import rate.RateHelper
import rate.RateHost
import settings.SettingsFragment

class MainActivity : AppCompatActivity(R.layout.main), RateHost, OfferScreen, AdConfig, PagesFragment.Host,
    ListFragment.Host, NumFragment.NumHost, UpdateHost, AppCallbacks, ValueProvider, BackupPresenter.Host,
    IntValue by IntValue.creator(R.id.topFragmentContainer) {

    /**
     * Built on first access and kept for this activity instance; navigator and every service
     * getter below read from it.
     */
    private val component: AppComponent by lazy { AppComponent(this) }
    /**
     * Lazy because it calls getSubscription(), which reads component; the import, export and
     * action-listener getters all return this same instance.
     */
    override val navigator: BackupPresenter by lazy { BackupPresenter(this, getSubscription(), component.backupManager) }

    override fun provide(): AppComponent = component
    /**
     * Only onPageSelected passes a view, so only page taps get the container transform; the other
     * two callbacks use the shared-axis path.
     */
    override fun onListAction(mode: Mode) = navigateTo(mode, null)
    override fun onPageSelected(mode: Mode, view: View?) = navigateTo(mode, view)
    override fun addItem(item: Mode) = navigateTo(item, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        applyMemoryLeakFix()
        bind()
        // Runs before super.onCreate, which recreates saved fragments, so the restored state is in
        // place before they start.
        component.stateSaver.onRestoreInstanceState(savedInstanceState)
        super.onCreate(savedInstanceState)
        with(EdgeToEdge.INSTANCE) { setupEdgeToEdge() }
        // On recreation the fragment manager restores the existing pages screen, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            // commitNow attaches it synchronously; the "NavFragment" tag is how navigateTo finds
            // this screen later.
            supportFragmentManager.commitNow { add(value, PagesFragment(), "NavFragment") }
        }
        setupAds(AdConfig.BannerParams(R.id.bannerContainer))
        RateHelper.attach(this)
        showPremiumSnackbar()
        UpdateChecker.check(this)
        autoHideKeyboardForActivity()
        // Both collections are tied to this activity as lifecycle owner; messages go to the
        // presenter and errors to the snackbar host.
        component.backupManager.messages.collectWithLifecycleOwner(this) { navigator.onTextReceived(it) }
        component.backupManager.errors.collectWithLifecycleOwner(this) { getHost().showError(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after super so the saver writes its entries into the same bundle that onCreate
        // later reads.
        component.stateSaver.onSaveInstanceState(outState)
    }

    override fun getFallbackHost(): FallbackHost = component.fallbackHost
    override fun getUpdateManager(): UpdateManager = component.updateManager
    override fun getConsentHandler(): ConsentHandler = component.consentHandler
    override fun getImportCallback(): BackupPresenter = navigator
    override fun getAdController(): ResultAdHelper = component.resultAdHelper
    override fun getSubscription(): PremiumHelperWrapper = component.premiumHelperWrapper
    override fun getExportCallback(): BackupPresenter = navigator
    override val actionListener: BackupPresenter get() = navigator
    override fun getHost(): SnackbarPresenter = component.host

    override fun onBack() {
        // Pushes SettingsFragment over the current screen; the back stack entry lets back return
        // to it, and reenter plays the Z axis in reverse.
        findFragmentById().runOnResumedFragment { current ->
            current.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
            current.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
            val next: Fragment = SettingsFragment()
            next.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
            next.returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
            supportFragmentManager.commit {
                replace(value, next)
                addToBackStack(null)
                setReorderingAllowed(true)
            }
        }
    }

    private fun navigateTo(mode: Mode, rowView: View?) {
        findFragmentById().runOnResumedFragment { current ->
            val next = createFragment(mode)
            if (rowView != null) {
                // container transform from the tapped row into the new screen
                current.exitTransition = Hold()
                current.reenterTransition = Hold()
                val transform = MaterialContainerTransform()
                // Draws the transform inside the fragment container whose id comes from the
                // IntValue delegate.
                transform.drawingViewId = value
                // Fills the transform's containers with the theme background so the expanding
                // shape matches the window.
                transform.setAllContainerColors(resolveThemeAttribute(android.R.attr.colorBackground))
                next.sharedElementEnterTransition = transform
                supportFragmentManager.postponeFragments(current, next).commit {
                    replace(value, next)
                    // The shared element name has to match the transition name of the matching
                    // view in the new screen for the transform to link them.
                    addSharedElement(rowView, getString(R.string.page_list_element))
                    addToBackStack(null)
                    setReorderingAllowed(true)
                }
            } else {
                current.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
                current.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
                next.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
                next.returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
                // Example: pages, then list A, then list B; without this, back from B would return
                // to A instead of to pages.
                val listToList = current is ListFragment && next is ListFragment
                val numToNum = current is NumFragment && next is NumFragment
                supportFragmentManager.commit {
                    if (listToList || numToNum) {
                        // replace the screen of the same kind instead of stacking it
                        supportFragmentManager.popBackStackImmediate()
                        val bg: Fragment? = supportFragmentManager.findFragmentByTag("NavFragment")
                        // The pages screen becomes the screen that back returns to, so it is given
                        // the reversed Z reenter to match.
                        bg?.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
                    }
                    replace(value, next)
                    addToBackStack(null)
                    setReorderingAllowed(true)
                }
            }
        }
    }

    /**
     * Types 0 and 1 carry the mode id into the new screen; any other value outside 0 to 4 throws
     * IllegalStateException through error().
     */
    private fun createFragment(mode: Mode): Fragment = when (mode.type) {
        0 -> NumFragment(mode.id)
        1 -> ListFragment(mode.id)
        2 -> ControlFragment()
        3 -> LotsFragment()
        4 -> CoinFlipFragment()
        else -> error("Unknown mode")
    }

    companion object
}
