package ru.dravalia.random

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.SnackbarContentLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.R
import com.google.android.material.appbar.MaterialToolbar
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives MainActivity as a user would: starts it, taps views and reads what the screen shows. */
class AppRun {
    init {
        // Each test gets a new Application, but the default ViewModel factory keeps the first in
        // a static; cleared so this run's screens get this run's services
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // Android creates the manifest's providers as the process starts, Robolectric only on first
        // use: androidx.startup's provider starts the process lifecycle
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.dravalia.random.androidx-startup")
        // Robolectric draws a frame each millisecond where a phone draws one each 16: animations are
        // sped up to take a phone's number of frames (the screens' container transform is slow to draw here)
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.java).invoke(null, 0.1f)
    }

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    init {
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [ms] of clock time pass: animations end, delays and click throttles run out. */
    fun later(ms: Long = 2000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    val screen: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.topFragmentContainer)!!

    fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    fun texts(id: Int, root: View = activity.window.decorView): List<String> =
        views(root).filter { it.id == id && it is TextView }.map { (it as TextView).text.toString() }

    /** Taps the page list row or card whose title is [title]. */
    fun open(title: String) {
        val label = views().first { it is TextView && it.text.toString() == title }
        var row: View = label
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        idle()
        frame()
    }

    /** A device draws its next frame after a change; Robolectric needs a layout pass asked for. */
    fun frame() {
        later()
        activity.window.decorView.requestLayout()
        later()
    }

    /** The screen is live as a user sees it: resumed, shown and not faded out. */
    fun assertLive(fragment: Fragment = screen) {
        org.junit.Assert.assertEquals(androidx.lifecycle.Lifecycle.State.RESUMED, fragment.lifecycle.currentState)
        val root = fragment.requireView()
        org.junit.Assert.assertTrue(root.isShown && generateSequence(root) { it.parent as? View }.all { it.alpha == 1f })
    }

    /** The dialog shown last, from the activity or any screen. */
    val dialog: AlertDialog
        get() {
            fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
                fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last().dialog as AlertDialog
        }

    /** Turns quantity on in the parameters dialog showing now. */
    fun quantityOn() {
        views(dialog.window!!.decorView).first { it.id == R.id.params_quantity }.performClick()
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        later()
    }

    /** Types [name] into the name dialog showing now and taps OK. */
    fun nameInDialog(name: String) {
        views(dialog.window!!.decorView).filterIsInstance<android.widget.EditText>().first().setText(name)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Taps the snackbar's action, e.g. Undo or Premium. */
    fun snackbarAction() {
        views().filterIsInstance<SnackbarContentLayout>().last().actionView.performClick()
        later()
    }

    /** Waits, in real time too (the billing client answers from its own thread), until [done]. */
    fun waitFor(done: () -> Boolean) {
        repeat(50) {
            if (done()) return
            Thread.sleep(200)
            later(500)
        }
    }

    /** The text of the snackbar showing now. */
    val snackbar: String
        get() = snackbars().last()

    fun snackbars() = views().filterIsInstance<SnackbarContentLayout>().map { it.messageView.text.toString() }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        later()
        frame()
    }

    /** Taps "+" on the mode card titled [card]. */
    fun addOn(card: String) {
        val label = views().first { it.id == R.id.title_text && (it as TextView).text == card }
        (label.parent as View).findViewById<View>(R.id.avatar_image).performClick()
        later()
    }

    fun menu(itemId: Int) {
        later()
        views().filterIsInstance<MaterialToolbar>().first { it.menu.findItem(itemId) != null }
            .menu.performIdentifierAction(itemId, 0)
        idle()
    }

    fun click(id: Int) {
        later()
        views().last { it.id == id && it.isShown }.performClick()
        later()
    }
}
