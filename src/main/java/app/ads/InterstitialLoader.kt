package app.ads

import android.app.Activity
import android.text.format.DateUtils.HOUR_IN_MILLIS
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicLong

/** Loads interstitials in advance and shows them if the respective interval has elapsed. */
class InterstitialLoader(
  private val cacheHours: Int,
  private val fullscreenAdVisible: MutableStateFlow<Boolean>,
  private val mutex: Mutex,
  private val lastFullscreenCloseTimeMs: AtomicLong,
  private val removeAdPurchased: Flow<Boolean>,
  private val createAdRequest: suspend () -> ConsentStatus,
  private val loadAd: suspend (com.google.android.gms.ads.AdRequest) -> Any?,
) {
  /** The cached interstitial. Null before loading or after it has been displayed. */
  private var cachedAd: Pair<Any, Long>? = null

  /** Is the cached interstitial usable? [mutex] must be held for the returned value to be fresh. */
  fun isAdFresh(): Boolean {
    val createdAt = cachedAd?.second ?: return false
    // The Int is widened to Long by the multiplication, so it cannot overflow. For example, 4
    // hours gives 14,400,000 ms.
    return System.currentTimeMillis() - createdAt < cacheHours * HOUR_IN_MILLIS
  }

  /** Returns a loaded interstitial, or null if it could not be loaded. */
  private suspend fun loadAds(attempts: Int, delay: Int): Any? {
    repeat(attempts) {
      // There is no delay before the first attempt, so 3 attempts wait twice.
      if (it > 0) delay(delay.toLong())

      when (val adRequest = createAdRequest()) {
        is ConsentStatus.Success ->
          try {
            return loadAd(adRequest.adRequest)
          } catch (e: AdLoadException) {
            // Retried with the next attempt.
          }
        is ConsentStatus.NoConsent -> {}
        // Retrying stops at once after a purchase, while NoConsent uses up an attempt.
        is ConsentStatus.Purchased -> return null
      }
    }

    return null
  }

  /** Loads the interstitial if it has not yet been loaded. */
  suspend fun loadIfNeeded(attempts: Int, delay: Int) {
    // tryLock does not wait, so a load that overlaps a show or another load is skipped rather than
    // queued.
    if (!mutex.tryLock()) return // Ad shown or another load attempt.

    try {
      if (isAdFresh()) return

      val loadedAd = loadAds(attempts, delay) ?: return

      synchronized(mutex) {
        cachedAd = loadedAd to System.currentTimeMillis()
      }
    } finally {
      mutex.unlock()
    }
  }

  /** Shows the loaded interstitial if [minIntervalMs] has elapsed. */
  suspend fun showAd(activity: Activity, minIntervalMs: Int): Boolean {
    if (!mutex.tryLock()) return false // Load attempt or another ad shown.

    try {
      if (fullscreenAdVisible.value) {
        return false
      }

      // Shows the ad only if the purchase state is known within the timeout and not purchased.
      if (
        withTimeoutOrNull(500L) { removeAdPurchased.first() } != false
      ) {
        return false
      }

      synchronized(mutex) {
        // A stale ad is dropped here even when nothing gets shown.
        if (!isAdFresh()) cachedAd = null
        val (ad, _) = cachedAd ?: return false

        if (
          System.currentTimeMillis() - lastFullscreenCloseTimeMs.get() < minIntervalMs
        ) {
          return false
        }

        val callback = FullscreenCallback()
        // This is set before showing so that the check above rejects further shows until the
        // callback clears it.
        fullscreenAdVisible.value = true

        when (ad) {
          is com.google.android.gms.ads.interstitial.InterstitialAd -> {
            ad.fullScreenContentCallback = callback
            ad.show(activity)
          }
          is com.google.android.gms.ads.appopen.AppOpenAd -> {
            ad.fullScreenContentCallback = callback
            ad.show(activity)
          }
          else -> error("Illegal ad format: $ad")
        }

        // Each ad is shown once, and the next show needs a new load.
        cachedAd = null

        return true
      }
    } finally {
      mutex.unlock()
    }
  }

  inner class FullscreenCallback : com.google.android.gms.ads.FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
      fullscreenAdVisible.value = false
      lastFullscreenCloseTimeMs.set(System.currentTimeMillis())
    }

    /**
     * A failure to show counts as a close, so the minimum interval restarts.
     */
    override fun onAdFailedToShowFullScreenContent(e: com.google.android.gms.ads.AdError) {
      onAdDismissedFullScreenContent()
    }
  }
}
