/*
 * Robolectric tests that open the settings screen through AppRun, work one control, and check what
 * it stored or started: the theme choice sets the night mode and its stored index, the switch and
 * slider store their values, Help starts a view intent, and the GDPR row is absent when consent is
 * not required. Each test builds a fresh AppRun at settings through settings(). Each one that
 * reads preferences first calls run.later() after the interaction. The qualifiers fix a 360 by
 * 1000 dp screen.
 */
package ru.dravalia.random

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import android.preference.PreferenceManager
import app.R
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class SettingsTest {
    private fun settings() = AppRun().apply { menu(R.id.menuSettings) }

    private fun AppRun.prefs() = PreferenceManager.getDefaultSharedPreferences(activity)

    @Test
    fun darkThemeIsStoredAndApplied() {
        val run = settings()
        run.open("Theme")
        // Clicks list position 2; the asserts below expect that row to mean MODE_NIGHT_YES and to
        // be stored as the int 2.
        run.dialog.listView.let { it.performItemClick(it, 2, 2) }
        run.later()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The default -1 makes a missing key fail instead of matching.
        assertEquals(2, run.prefs().getInt("tech.dravalia.common.settings.AppThemeHelper.theme", -1))
        // A restart makes the theme controller anew, which applies the stored mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // The reset just above makes the next assert pass only if building this controller sets
        // the mode itself.
        app.settings.ThemeController(run.prefs(), "tech.dravalia.common.settings.AppThemeHelper.theme", null)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun theAllGeneratedSwitchIsStored() {
        val run = settings()
        // single() fails if the screen shows no switch or more than one; the click flips it, and
        // the default true means only a stored false passes.
        run.views().filterIsInstance<MaterialSwitch>().single().performClick()
        run.later()
        assertFalse(run.prefs().getBoolean("settings.all_vars_generated", true))
    }

    @Test
    fun theButtonSizeSliderIsStored() {
        val run = settings()
        val slider = run.views().filterIsInstance<Slider>().single()
        // The x of the track's right end, which is the slider's maximum: a width of 300 px with a
        // side padding of 20 gives 280.
        val at = slider.width - slider.trackSidePadding.toFloat()
        val time = SystemClock.uptimeMillis()
        // Down and up at the same point, 10 ms apart and centred vertically, make a tap that moves
        // the thumb to the maximum, expected to be stored as 2.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at, slider.height / 2f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, at, slider.height / 2f, 0))
        run.later()
        assertEquals(2, run.prefs().getInt("settings.fab_size", -1))
    }

    @Test
    fun helpOpensItsPage() {
        val run = settings()
        run.open("Help")
        // Takes the next intent the activity started; only its action is checked, not its target.
        val intent = shadowOf(run.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
    }

    @Test
    fun withConsentNotRequiredThereIsNoPrivacyOptionsRow() {
        val run = settings()
        // Waits until the Privacy policy row is shown, so the absence check below runs on filled
        // rows rather than passing on an empty screen.
        run.waitFor { run.views().any { it is android.widget.TextView && it.text == "Privacy policy" } }
        assertFalse(app.AppComponent.Companion.from(run.activity.application).consentHandler.getConsentState().value)
        assertFalse(run.views().any { it is android.widget.TextView && it.text == "GDPR" })
    }
}
