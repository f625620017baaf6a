/*
 * Provides small View and PopupMenu helpers: turning a view's touch handling on or off, showing a
 * popup menu tied to a lifecycle, and firing a one-shot vibration on any API level. The popup
 * helper waits for STARTED before showing. Its dismiss listener is the single place where the
 * observer and the anchor watcher are torn down.
 */
package ru.dravalia.random.util

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import tech.dravalia.common.launchWhenStarted
import v7.r0_2

fun View.setClickEnabled(enabled: Boolean) {
    isClickable = enabled
    // Enabling removes the consuming listener so touches reach the view's normal handling again.
    if (enabled) setOnTouchListener(null)
    else setOnTouchListener(performEmptyClick)
}

// Consumes every touch so a disabled view ignores input
private val performEmptyClick = View.OnTouchListener { _, _ -> true }

fun PopupMenu.show(
    lifecycle: Lifecycle,
    view: View? = null,
    action: (() -> Unit)? = null,
) {
    // Until ready is set at the end of the setup block, the observer runs action instead of
    // dismissing.
    var ready = false
    var job: Job? = null

    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun e(owner: LifecycleOwner) {
            if (ready) dismiss()
            else action?.invoke()
        }
    }

    lifecycle.launchWhenStarted {
        lifecycle.addObserver(lifecycleObserver)
        // Dismissal detaches the observer, cancels the anchor watcher and then runs action.
        setOnDismissListener {
            lifecycle.removeObserver(lifecycleObserver)
            job?.cancel()
            action?.invoke()
        }
        show()
        if (view != null) {
            // Dismiss the popup once the anchor view reports false
            job = lifecycle.launchWhenStarted {
                r0_2.h(view, true).filter { !it }.first()
                dismiss()
            }
        }
        ready = true
    }
}

fun View.vibrate(duration: Long) {
    // From API 31 the vibrator comes from VibratorManager, while older releases fetch the Vibrator
    // service directly; a missing service gives null and nothing vibrates.
    val vibrator = if (Build.VERSION.SDK_INT >= 31) {
        ContextCompat.getSystemService(context, VibratorManager::class.java)
            ?.defaultVibrator
    } else {
        ContextCompat.getSystemService(context, Vibrator::class.java)
    }

    // VibrationEffect exists from API 26; earlier devices use the deprecated duration overload.
    if (Build.VERSION.SDK_INT >= 26) {
        vibrator?.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator?.vibrate(duration)
    }
}
