package app.ads

import android.app.Activity
import app.context.EventChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Ads for the activity: AdManager, and ResultAdHelper over it. */
interface AdController {

    fun dispose()

    /** The request for the next load: Purchased, NoConsent, or Success with the ad request. */
    suspend fun createAdRequest(): ConsentStatus

    /** The app-open ad unit, or null. */
    val appOpenAdUnitId: String?

    /** The interstitial ad unit, or null. */
    val interstitialAdUnitId: String?

    /** Full-screen shows waiting for a resumed activity. */
    val pendingShows: EventChannel<suspend (Activity) -> Unit>

    /** How often the house ad was refreshed. */
    val houseAdRefreshCount: MutableStateFlow<Int>

    fun loadAppOpenAd(adType: Int = 2, variant: Int = 5000)

    fun loadInterstitial(adType: Int = 2, variant: Int = 5000)

    fun requestShowLoadedInterstitial(variant: Int = 10000): Boolean

    fun showLoadedAppOpenAd(activity: Activity, variant: Int = 10000): Boolean

    /** True while ads are removed by a purchase. */
    val adsRemoved: Flow<Boolean>

    /** Consent for ads. */
    val consent: Flow<Boolean>
}
