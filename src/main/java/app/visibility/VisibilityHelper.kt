package app.visibility

import android.view.View
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.context.animateFabVisibility
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Enabled and visible states of the screens' controls. */
object VisibilityHelper {
    /** A disabled control stays in place, dimmed. */
    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.38f
    }

    /** A FAB animates in and out; other views are shown or gone. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        if (view is FloatingActionButton) view.animateFabVisibility(visible) else view.isVisible = visible
    }

    @JvmStatic
    fun toPixels(binding: ViewBinding, @DimenRes dimenRes: Int): Float = binding.root.resources.getDimension(dimenRes)
}
