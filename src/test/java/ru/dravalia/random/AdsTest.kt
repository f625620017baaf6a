package ru.dravalia.random

import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class AdsTest {
    @Test
    fun withNoAdLoadedTheBannerShowsHouseAdsThatRefreshRotates() {
        val run = AppRun()
        val titles = { run.texts(R.id.house_ad_title, run.activity.findViewById(R.id.bannerContainer)) }
        run.waitFor { titles().isNotEmpty() }
        assertEquals(listOf("Like the app? Rate it"), titles())
        run.click(R.id.house_ad_refresh)
        assertEquals(listOf("Premium: more lists and sessions, no ads"), titles())
    }
}
