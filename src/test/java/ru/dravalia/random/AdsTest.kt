/*
 * Checks two things on a new start of MainActivity, driven through AppRun: the banner area and the
 * rate prompt. The first test reads house ad titles inside the banner container and taps refresh.
 * The second sets the rate helper's next-ask time in the default preferences before AppRun is
 * built, so the activity starts with the prompt already due.
 */
package ru.dravalia.random

import app.R
import org.junit.Assert.assertEquals
import android.preference.PreferenceManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import rate.FallbackRateDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class AdsTest {
    @Test
    fun withNoAdLoadedTheBannerShowsHouseAdsThatRefreshRotates() {
        val run = AppRun()
        // A lambda, so each call reads the titles again from the banner views as they are now;
        // waitFor polls it until a house ad shows.
        val titles = { run.texts(R.id.house_ad_title, run.activity.findViewById(R.id.bannerContainer)) }
        run.waitFor { titles().isNotEmpty() }
        assertEquals(listOf("Like the app? Rate it"), titles())
        run.click(R.id.house_ad_refresh)
        assertEquals(listOf("Premium: more lists and sessions, no ads"), titles())
    }

    @Test
    fun aDueRatePromptShowsTheFallbackDialogWhenReviewFails() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // A next-ask time of 1 ms after the epoch lies in the past. commit writes synchronously,
        // so the value is in place before the activity starts.
        prefs.edit().putLong("tech.dravalia.common.rate.RateHelper.nextAskTime", 1L).commit()
        val run = AppRun()
        run.waitFor { run.activity.supportFragmentManager.fragments.any { it is FallbackRateDialog } }
        assertTrue(run.activity.supportFragmentManager.fragments.any { it is FallbackRateDialog })
        // Asked again a day later
        assertTrue(prefs.getLong("tech.dravalia.common.rate.RateHelper.nextAskTime", 0) > System.currentTimeMillis() + 23 * 3600_000)
    }
}
