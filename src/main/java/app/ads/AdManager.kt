/*
 * Decides whether and how ad requests are built, and loads and shows two kinds of full-screen ads
 * through two lazily created loaders. The primary loader serves interstitials and the secondary
 * loader serves app-open ads. Both loaders share one loading-state flow, one mutex, one request
 * counter and the purchase flow. An interstitial show is not run directly: it is queued as an
 * activity callback on a channel exposed as pendingShows, for whoever holds an Activity to run.
 * App-open shows are launched straight on the lifecycle scope, and a dispose call makes the next
 * app-open show refuse once.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.consent.ConsentStatus
import app.context.createChannel
import app.context.getHashedDeviceId
import app.context.intPref
import app.context.send
import app.context.throwIfDebug
import app.context.toMutableProperty
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration.Companion.seconds

class AdManager(
    private val application: Application,
    lifecycle: Lifecycle,
    prefs: SharedPreferences,
    consentStatus: Flow<ConsentStatus>,
    private val removeAdPurchased: Flow<Boolean>,
    private val primaryAdUnitId: String?,
    private val secondaryAdUnitId: String?,
    private val testAds: Boolean,
    homeAdRefreshCountPrefKey: String = "tech.dravalia.ads.AdHelper.homeAdRefreshCount",
    private val keywordProvider: (suspend () -> Collection<String>?)? = null,
) : AdController {

    /**
     * Set by dispose and cleared by the next showLoadedAppOpenAd call, so exactly one app-open
     * show is skipped.
     */
    private var skipNextShow = false
    private val scope = lifecycle.coroutineScope
    /**
     * Only Obtained or NotRequired count as consent; every other status maps to false.
     */
    private val consentFlow = consentStatus.map {
        it == ConsentStatus.Obtained || it == ConsentStatus.NotRequired
    }

    /**
     * Holds show actions until an Activity is available to run them.
     */
    private val activityEvents = createChannel<suspend (Activity) -> Unit>(1, true)
    private val refreshCountFlow = prefs.intPref(homeAdRefreshCountPrefKey).toMutableProperty()

    val adLoadingState = MutableStateFlow(false)

    /**
     * Shared with both loaders, together with the mutex and adLoadingState, so the two ad kinds
     * use the same counter and lock.
     */
    private val requestCount = AtomicLong(0L)
    private val mutex = Mutex()

    /**
     * Created on first use. A null primaryAdUnitId fails the checkNotNull with
     * IllegalStateException only when a load runs, not at construction.
     */
    private val primaryLoader by lazy {
        InterstitialLoader(1, adLoadingState, mutex, requestCount, removeAdPurchased, ::createAdRequest) {
            loadPrimaryAd(application, checkNotNull(primaryAdUnitId), it)
        }
    }

    private val secondaryLoader by lazy {
        InterstitialLoader(4, adLoadingState, mutex, requestCount, removeAdPurchased, ::createAdRequest) {
            loadSecondaryAd(application, checkNotNull(secondaryAdUnitId), it)
        }
    }

    /**
     * In test mode this device's hashed id is registered as a test device before any request is
     * built here.
     */
    init {
        if (testAds) {
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(
                    listOf(application.getHashedDeviceId())
                ).build()
            )
        }
    }

    override val consent get() = consentFlow

    override fun loadInterstitial(adType: Int, variant: Int) {
        scope.launch {
            primaryLoader.loadIfNeeded(adType, variant)
        }
    }

    override val houseAdRefreshCount get() = refreshCountFlow

    override val appOpenAdUnitId get() = secondaryAdUnitId

    override val adsRemoved get() = removeAdPurchased

    override fun dispose() {
        skipNextShow = true
    }

    override val interstitialAdUnitId get() = primaryAdUnitId

    /**
     * Returns true as soon as a fresh ad exists and the show is queued; the actual show happens
     * later, when the channel consumer supplies an activity.
     */
    override fun requestShowLoadedInterstitial(variant: Int): Boolean {
        return if (primaryLoader.isAdFresh()) {
            activityEvents.send {
                if (primaryLoader.showAd(it, variant)) {
                    // After a successful show, the one-second pause runs as NonCancellable, so
                    // cancelling the consumer does not cut it short.
                    withContext(NonCancellable) {
                        delay(1_000L)
                    }
                }
            }
            true
        } else false
    }

    override val pendingShows get() = activityEvents

    override fun loadAppOpenAd(adType: Int, variant: Int) {
        scope.launch {
            secondaryLoader.loadIfNeeded(adType, variant)
        }
    }

    override fun showLoadedAppOpenAd(activity: Activity, variant: Int): Boolean {
        // The skip is consumed even when no ad is loaded, and the call returns false without
        // checking freshness.
        if (skipNextShow) {
            skipNextShow = false
            return false
        }
        return if (secondaryLoader.isAdFresh()) {
            scope.launch {
                secondaryLoader.showAd(activity, variant)
            }
            true
        } else false
    }

    override suspend fun createAdRequest(): app.ads.ConsentStatus {
        // The purchase is checked before consent, so a purchase yields Purchased even when consent
        // is missing; only the no-purchase, consented path waits for MobileAds and builds a
        // request.
        return when {
            removeAdPurchased.first() -> app.ads.ConsentStatus.Purchased.INSTANCE
            consentFlow.first().not() -> app.ads.ConsentStatus.NoConsent.INSTANCE
            else -> {
                application.awaitMobileAds()
                val builder = AdRequest.Builder()
                keywordProvider?.let { provider ->
                    withTimeoutOrNull(3.seconds) {
                        // The provider runs on the IO dispatcher for at most three seconds; a
                        // timeout, like a null or empty result, adds no keywords.
                        withContext(Dispatchers.IO) { provider.invoke()?.takeUnless { it.isEmpty() } }
                    }?.let { pickKeywords(it) }?.forEach { keyword ->
                        builder.addKeyword(keyword)
                    }
                }
                val req = builder.build()
                // In test mode, a built request that the SDK does not see as coming from a test
                // device is reported through throwIfDebug.
                if (testAds && req.isTestDevice(application).not()) {
                    application.throwIfDebug(Exception("Can't provide test ads"))
                }
                app.ads.ConsentStatus.Success(req)
            }
        }
    }

    /**
     * Splits on whitespace, keeps tokens with at least minLetters letters, and counts them
     * case-insensitively. For example, "Red car" and "red CAR go" give red 2 and car 2, and "go"
     * is dropped; the result is the top targetCount lowercase words by count.
     */
    private fun pickKeywords(words: Iterable<String>, targetCount: Int = 10, minFrequency: Int = 1, minLetters: Int = 3): List<String> {
        return words.flatMap { it.split("\\s+".toRegex()) }
            .filter { it.isNotBlank() && it.count { it.isLetter() } >= minLetters }
            .groupingBy { it.lowercase() }.eachCount()
            .filter { (_, c) -> c >= minFrequency }
            .toList()
            .sortedByDescending { (_, freq) -> freq }
            .take(targetCount)
            .map { (key, _) -> key }
    }
}
