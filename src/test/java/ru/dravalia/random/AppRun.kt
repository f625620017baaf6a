package ru.dravalia.random

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.R
import com.google.android.material.appbar.MaterialToolbar
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives MainActivity as a user would: starts it, taps views and reads what the screen shows. */
class AppRun {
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
    }

    /** The dialog shown last, from the activity or any screen. */
    val dialog: AlertDialog
        get() {
            fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
                fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last().dialog as AlertDialog
        }

    /** Taps the snackbar's action, e.g. Undo or Premium. */
    fun snackbarAction() {
        views().filterIsInstance<Button>().last { it.id == com.google.android.material.R.id.snackbar_action }.performClick()
        later()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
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
