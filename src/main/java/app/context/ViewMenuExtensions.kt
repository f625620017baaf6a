/*
 * Extension helpers for Android views, menus, popups, toolbars and floating action buttons.
 * Several helpers turn ViewTreeObserver callbacks into cold Flows through callbackFlow: each
 * registers a listener and removes it on close, from the captured observer while it is alive and
 * otherwise from the view's current one. effectiveVisibilityFlow drives bindPopupToAnchor and
 * bindPopupToFlow, which show a popup once the lifecycle is started and dismiss it when the anchor
 * flow emits false or a later onStart arrives. The rest adjust touch targets, walk hierarchies,
 * compute relative positions and debounce menu clicks.
 */
@file:JvmName("ViewExtensionsKt")
@file:JvmMultifileClass

package app.context

import android.content.ComponentCallbacks
import android.graphics.Rect
import android.view.Menu
import android.view.MenuItem
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlin.reflect.KClass

fun View.expandTouchTarget(delegate: View) {
    // Waiting for the first pre-draw ensures width and height are measured, so the delegate
    // rectangle covers this view's whole bounds and forwards those touches to delegate.
    doOnPreDraw {
        touchDelegate = TouchDelegate(Rect(0, 0, it.width, it.height), delegate)
    }
}

fun View.getComponentCallbacks(): ComponentCallbacks {
    // findFragment throws when no fragment owns the view; runCatching turns that into null, and
    // the context is then cast, throwing ClassCastException if it is not ComponentCallbacks.
    return runCatching { findFragment<Fragment>() }.getOrNull()
            ?: context as ComponentCallbacks
}

fun View.collectViewsOfType(outViews: MutableList<View>, type: KClass<*>) {
    // Pre-order depth-first: a match is added before its descendants, and isInstance also matches
    // subclasses of type.
    if (type.isInstance(this)) outViews.add(this)
    if (this is ViewGroup) {
        children.forEach {
            it.collectViewsOfType(outViews, type)
        }
    }
}

fun View.focusedViewFlow(): Flow<View?> = callbackFlow {
    // The first value is the current focus under this view, or null if none; later values come
    // from every focus change in the window.
    trySend(findFocus())
    val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        trySend(newFocus)
    }
    val vto = viewTreeObserver
    vto.addOnGlobalFocusChangeListener(listener)
    awaitClose {
        (vto.takeIf { it.isAlive } ?: viewTreeObserver).removeOnGlobalFocusChangeListener(listener)
    }
}

/**
 * Result is this view's window position minus origin's: this at (120, 300) and origin at (20, 100)
 * gives (100, 200). outLocation needs two slots and is reused as scratch for both lookups.
 */
fun View.getLocationRelativeTo(origin: View, outLocation: IntArray) {
    getLocationInWindow(outLocation)
    val originX = outLocation[0]
    val originY = outLocation[1]

    origin.getLocationInWindow(outLocation)
    val dependentX = outLocation[0]
    val dependentY = outLocation[1]

    outLocation[0] = originX - dependentX
    outLocation[1] = originY - dependentY
}

fun View.isEffectivelyVisible(checkParents: Boolean): Boolean {
    if (visibility != View.VISIBLE) return false
    if (!checkParents) return true
    // Stopping at the content root ignores the visibility of decor views above it.
    if (id == android.R.id.content) return true
    return when (val visibleParent = parent) {
        // A detached view with a null parent counts as not visible; a non-View parent is reported
        // and treated as visible.
        null -> false
        is View -> visibleParent.isEffectivelyVisible(true)
        else -> {
            context.reportError("Unexpected view parent: $visibleParent")
            true
        }
    }
}

/**
 * Recomputed on every global layout pass; distinctUntilChanged drops repeats so collectors see
 * only changes.
 */
fun View.effectiveVisibilityFlow(checkParents: Boolean = false): Flow<Boolean> {
    return callbackFlow {
        trySend(isEffectivelyVisible(checkParents))
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            trySend(isEffectivelyVisible(checkParents))
        }
        val vto = viewTreeObserver
        vto.addOnGlobalLayoutListener(listener)
        awaitClose {
            (vto.takeIf { it.isAlive } ?: viewTreeObserver)
                    .removeOnGlobalLayoutListener(listener)
        }
    }.distinctUntilChanged()
}

fun MenuItem.setMenuItemClickAction(
    actionInterval: Int = 500,
    action: MenuItem.() -> Unit
) {
    setOnMenuItemClickListener(DebouncedClickListener(actionInterval) {
        action()
    })
}

fun EditText.replaceEditTextContent(newText: String) {
    // Replacing through the existing Editable keeps the same object; setText is used only when
    // text is null.
    text?.replace(0, text.length, newText)
            ?: setText(newText)
}

fun FloatingActionButton.animateFabVisibility(show: Boolean) {
    when {
        // The isOrWillBe flags make a call during an animation already heading to the requested
        // state a no-op, while a reversing call still switches.
        show && isOrWillBeHidden -> this.show()
        !show && isOrWillBeShown -> hide()
    }
}

fun Toolbar.setNavAsBack() {
    setNavigationOnClickListener { onNavBackClicked(it) }
}

@Suppress("UNUSED_PARAMETER")
private fun Toolbar.onNavBackClicked(view: View) {
    BackPressKt.invokeBackFromView(this, arrayOf(), true)
}

/** Java callers' form of [bindPopupToAnchor]: shows the popup while [anchor] stays visible. */
@Suppress("UNUSED_PARAMETER")
fun showPopup(popup: PopupMenu, lifecycle: Lifecycle, anchor: View, onDismissed: (() -> Unit)?, mask: Int, marker: Any?) =
    popup.bindPopupToAnchor(lifecycle, anchor, onDismissed)

fun PopupMenu.bindPopupToAnchor(
    lifecycle: Lifecycle,
    visibilityAnchor: View,
    onDismissed: (() -> Unit)? = null
) {
    bindPopupToFlow(lifecycle, visibilityAnchor.effectiveVisibilityFlow(true), onDismissed)
}

fun PopupMenu.bindPopupToFlow(
    lifecycle: Lifecycle,
    isRttAnchorVisible: Flow<Boolean>? = null,
    onDismissed: (() -> Unit)? = null
) {
    var shown = false
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // shown is set only after show(), so the onStart replayed on adding the observer is
            // ignored.
            if (shown) {
                dismiss()
            }
        }
    }
    var alpha: Job? = null
    lifecycle.launchWhenStarted {
        lifecycle.addObserver(lifecycleObserver)
        // Cleanup runs on every dismissal path: the observer is removed, the anchor watcher is
        // cancelled, then onDismissed is called.
        setOnDismissListener {
            lifecycle.removeObserver(lifecycleObserver)
            alpha?.cancel()
            onDismissed?.invoke()
        }

        show()

        // Dismiss the popup as soon as the anchor stops being visible
        alpha = isRttAnchorVisible?.let { anchorVisible ->
            lifecycle.launchWhenStarted {
                // Suspends until the first false; if none ever comes, the job lives until
                // dismissal cancels it.
                anchorVisible.filter { !it }.first()
                dismiss()
            }
        }
        // Set after show(), so only a later onStart dismisses the still-open popup; the onStart
        // replayed when the observer is added does nothing.
        shown = true
    }
}

fun Menu.showMenuOptionalIcons() {
    // Optional icons are only toggled on MenuBuilder; for any other Menu the safe cast gives null
    // and no setter runs.
    consume((this as? MenuBuilder)?.setOptionalIconsVisible(true))
}

// Skips the first draw pass once and invalidates the root view instead
fun View.invalidateRootOnFirstDraw() {
    val vto = viewTreeObserver
    var isCheckingForInvalidation = false
    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            return if (!isCheckingForInvalidation) {
                isCheckingForInvalidation = true
                (vto.takeIf { it.isAlive } ?: viewTreeObserver).removeOnPreDrawListener(this)
                rootView?.invalidate()
                // Returning false cancels only this first draw; the listener has already removed
                // itself, so later passes draw normally after the root invalidation.
                false
            } else true
        }
    })
}
