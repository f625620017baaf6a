/*
 * Robolectric tests of InterstitialLoader's gates, driven through the shared flows and the
 * last-close time the loader is built with. A fake ad counts show calls instead of showing
 * anything, and a counter records how often the loader asks for consent.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterstitialLoaderTest {
    private class CountingAd : InterstitialAd() {
        var shows = 0
        override fun show(activity: Activity) {
            shows++
        }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val fullscreenVisible = MutableStateFlow(false)
    private val lastClose = AtomicLong(0)
    private val purchased = MutableStateFlow(false)
    private val ad = CountingAd()

    private var requests = 0

    /**
     * Each loader gets a fresh Mutex, a consent supplier that counts its calls and returns
     * [request], and a factory that always returns the same counting ad.
     */
    private fun loader(request: ConsentStatus) =
        InterstitialLoader(1, fullscreenVisible, Mutex(), lastClose, purchased, { requests++; request }) { ad }

    @Test
    fun anInterstitialShowsOnlyWhenLoadedUnpurchasedNotVisibleAndPastTheInterval() = runBlocking {
        val loader = loader(ConsentStatus.Success(AdRequest.Builder().build()))
        assertFalse("nothing loaded", loader.showAd(activity, 0))

        loader.loadIfNeeded(1, 0)
        assertTrue(loader.isAdFresh())
        purchased.value = true
        assertFalse("premium", loader.showAd(activity, 0))
        purchased.value = false
        fullscreenVisible.value = true
        assertFalse("another ad is showing", loader.showAd(activity, 0))
        fullscreenVisible.value = false
        // With the last close set to now, a 60 000 ms interval has not passed, so the show is
        // refused and no show call reaches the ad.
        lastClose.set(System.currentTimeMillis())
        assertFalse("too soon after the last one", loader.showAd(activity, 60_000))
        assertEquals(0, ad.shows)

        assertTrue(loader.showAd(activity, 0))
        assertEquals(1, ad.shows)
        assertFalse("an ad shows once", loader.isAdFresh())
        // Dismissing through the callback the loader installed clears the fullscreen flag again.
        ad.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        assertFalse(fullscreenVisible.value)
    }

    @Test
    fun noConsentRetriesAndAPurchaseStopsAtOnceBothLoadingNothing() = runBlocking {
        // With a first argument of 2, NoConsent is asked twice and Purchased only once, and
        // neither leaves an ad loaded.
        for ((status, asked) in listOf(ConsentStatus.NoConsent.INSTANCE to 2, ConsentStatus.Purchased.INSTANCE to 1)) {
            requests = 0
            val loader = loader(status)
            loader.loadIfNeeded(2, 0)
            assertFalse(status.toString(), loader.isAdFresh())
            assertEquals(status.toString(), asked, requests)
        }
    }
}
