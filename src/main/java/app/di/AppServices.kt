/*
 * Supplies the application class, which builds one AppServices per process on first use.
 * AppServices constructs every app-wide service eagerly, in field order, and hands each out
 * through an AppComponent getter. The services are tied to the process lifecycle and its coroutine
 * scope, so they live as long as the process. Several of them share the default preferences and
 * the single page store. Config holds the product and ad unit ids passed to those constructors.
 */
package app.di

import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.AppComponent
import app.ads.AdManager
import app.ads.backup.BackupManager
import app.ads.backup.PremiumHelperWrapper
import app.ads.backup.ResultAdHelper
import app.ads.backup.SoundPlayer
import app.consent.ConsentManager
import app.context.AppComponentHolder
import app.context.PrefDelegates
import app.page.PageStoreImpl
import app.page.PagesDbHelper
import app.page.SettingsStore
import app.palette.InteractionCallback
import app.palette.RandomColorPicker
import app.savedstate.SharedPrefsStateFactory
import app.settings.ThemeController
import app.update.UpdateHelper
import billing.BillingRepository
import billing.IabPremiumManager
import billing.premiumStatusFlow
import rate.RateHelper

/** The application, named in the manifest: it holds the app-wide services, made on first use. */
class RandomApplication : Application(), AppComponentHolder {
    /**
     * lazy is synchronized by default, so concurrent first calls still build a single AppServices.
     */
    private val services by lazy { AppServices(this) }

    override fun getComponent(): Any = services
}

/** The app-wide services, made once for the process and living with it. */
class AppServices(application: Application) : AppComponent {
    /**
     * The process lifecycle outlives every activity, so services that observe it or launch in this
     * scope keep running across screen changes.
     */
    private val lifecycle = ProcessLifecycleOwner.get().lifecycle
    private val scope = ProcessLifecycleOwner.get().lifecycleScope
    private val prefs = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Made before the backup manager and the interaction callback, which take this same instance,
     * so deletions, backups and screens all see one store.
     */
    private val pageStore = PageStoreImpl(application, PagesDbHelper(application), prefs)
    private val billing = BillingRepository(application, lifecycle, Config.LICENCE_KEY, false)
    /**
     * The premium status flow of this wrapper feeds both consent and ads, so those fields must
     * stay below it.
     */
    private val premiumHelper =
        PremiumHelperWrapper(application, IabPremiumManager(scope, billing, Config.PREMIUM_SUB_ID, Config.LEGACY_PREMIUM_INAPP_IDS))
    private val consent = ConsentManager(application, premiumHelper.premiumStatusFlow, lifecycle, false)
    private val ads = AdManager(
        application, lifecycle, prefs, consent.consentStatus, premiumHelper.premiumStatusFlow,
        Config.INTERSTITIAL_UNIT_ID, Config.APP_OPEN_UNIT_ID, false,
    )
    private val backupManager = BackupManager(scope, pageStore)
    private val soundPlayer = SoundPlayer(application)
    private val updateHelper = UpdateHelper(application, lifecycle, prefs)
    /**
     * Saved screen state goes to the preferences from PrefDelegates.getNoBackupPrefs rather than
     * to prefs.
     */
    private val stateDelegateFactory = SharedPrefsStateFactory(PrefDelegates.getNoBackupPrefs(application))
    private val resultAdHelper = ResultAdHelper(ads)
    private val colorPicker = RandomColorPicker(application)
    /**
     * The stored theme is read under this key, so changing the string would lose the choice users
     * have already saved.
     */
    private val themeController = ThemeController(prefs, "tech.dravalia.common.settings.AppThemeHelper.theme", null)
    private val settingsStore = SettingsStore(prefs)
    private val interactionCallback = InteractionCallback(pageStore)
    private val rateHelper = RateHelper(application, prefs, lifecycle)

    override fun getBackupManager() = backupManager
    override fun getSoundPlayer() = soundPlayer
    override fun getUpdateManager() = updateHelper
    override fun getConsentHandler() = consent
    override fun getStateDelegateFactory() = stateDelegateFactory
    override fun getResultAdHelper() = resultAdHelper
    override fun getProduct() = billing
    override fun getPremiumHelperWrapper() = premiumHelper
    override fun getRandomColorPicker() = colorPicker
    override fun getPageStore() = pageStore
    override fun getThemeProvider() = themeController
    override fun getSettingsFlows() = settingsStore
    override fun getInteractionCallback() = interactionCallback
    override fun getFallbackHost() = rateHelper
}

/** The app's billing and ad configuration. */
object Config {
    /** The Play licence key is not part of the source: with none, no purchase verifies and every user is free. */
    const val LICENCE_KEY = ""
    const val PREMIUM_SUB_ID = "premium"
    /**
     * Passed together with the subscription id into IabPremiumManager.
     */
    val LEGACY_PREMIUM_INAPP_IDS = setOf("premium_forever")
    const val INTERSTITIAL_UNIT_ID = "interstitial"
    const val APP_OPEN_UNIT_ID = "app_open"
}
