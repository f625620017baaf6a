package app.settings

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Applies a bound item's value to its widget. While it does, isUpdating() is true, so the widget's
 * listeners can tell these changes from the user's. A value that comes less than durationMs after
 * a user change waits until then, so the widget's own animation can finish first.
 */
class SettingsActions(private val durationMs: Int?, private val apply: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var updating = false
    private var lastUserChange = 0L

    fun isUpdating(): Boolean = updating

    fun markUserChange() {
        lastUserChange = SystemClock.uptimeMillis()
    }

    // A click on the widget is a user change
    fun perform() = markUserChange()

    fun update() {
        handler.removeCallbacksAndMessages(null)
        val wait = (durationMs ?: 0) - (SystemClock.uptimeMillis() - lastUserChange)
        if (wait > 0) handler.postDelayed(::applyNow, wait) else applyNow()
    }

    private fun applyNow() {
        updating = true
        try {
            apply()
        } finally {
            updating = false
        }
    }
}
