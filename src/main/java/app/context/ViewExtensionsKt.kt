/*
 * Extension functions for Android views, windows, dialogs, fragments and activities that track,
 * request and hide the soft keyboard, and that react to window insets by shifting padding or
 * margins. setInsetsListenerWithSpacing first saves the view's starting padding and margins in
 * view tags, then installs an insets listener. applyPaddingOffsets and applyMarginOffsets read
 * those tags, so they need that listener setup to have run on the view first. imeVisibilityFlow
 * feeds autoHideKeyboard, and focusedViewFlow feeds autoHideKeyboardWithDelay, both collected only
 * while the given lifecycle is at least STARTED.
 */
@file:JvmName("ViewExtensionsKt")
@file:JvmMultifileClass

package app.context

import android.app.Dialog
import android.content.ComponentCallbacks
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.core.content.getSystemService
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * ORs SOFT_INPUT_STATE_VISIBLE into the given mode, so the keyboard is asked to open when the
 * window appears; with the default the layout pans instead of resizing. Returns the dialog for
 * chaining and does nothing when there is no window.
 */
fun Dialog.withSoftInputMode(softInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) = apply {
    window?.setSoftInputMode(softInputMode or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
}

// Remembers the view's original padding and margins in tags so later offsets are applied relative to them.
private fun View.storeInitialSpacing(forceUpdate: Boolean) {
    // Unless forceUpdate is set, only the first call records values, so a later reinstall does not
    // take already-offset spacing as the baseline.
    if (getTag(ViewIds.initialPadding) == null || forceUpdate) {
        setTag(
            ViewIds.initialPadding,
            Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
        )
        // Layout params without margins are recorded as zero margins.
        setTag(
            ViewIds.initialMargins,
            Rect(
                (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
        )
    }
}

// Clears the focus of the focused EditText whenever the keyboard gets hidden.
fun View.autoHideKeyboard(lifecycle: Lifecycle) {
    // The flow sends the current state first; drop(1) skips it, so only later changes count, and
    // the filter keeps only changes to hidden.
    val showsKeyboard = imeVisibilityFlow()
        .drop(1)
        .transform { showKeyboard ->
            if (!showKeyboard) emit(showKeyboard)
        }
    // flowWithLifecycle pauses collection below STARTED, and the scope's coroutine ends when the
    // lifecycle is destroyed.
    lifecycle.coroutineScope.launch {
        showsKeyboard
            .flowWithLifecycle(lifecycle)
            .collect {
                (findFocus() as? EditText)?.clearFocus()
            }
    }
}

fun Fragment.autoHideKeyboardForFragment() {
    // Uses the view lifecycle so collection stops with the fragment's view; requireView throws if
    // no view exists yet.
    requireView().autoHideKeyboard(viewLifecycleOwner.lifecycle)
}

fun View.setInsetsConsumed(consume: Boolean = true) {
    // Returning CONSUMED stops child views from receiving the insets.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        if (consume) WindowInsetsCompat.CONSUMED else insets
    }
}

fun ComponentCallbacks.hideKeyboardFromComponent() =
    activityHost.window.hideKeyboardInWindow()

fun View.hideKeyboard() {
    // The flags are 0, and there is no window token while the view is detached.
    context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(windowToken, 0)
}

fun Window.hideKeyboardInWindow() =
    decorView.hideKeyboard()

/**
 * Acts only when the dialog is a ComponentDialog that has a window.
 */
fun DialogFragment.hideKeyboardInDialogFragment() {
    (dialog as? ComponentDialog)?.window?.hideKeyboardInWindow().consume()
}

// Hides the keyboard once the focus has settled on a view that is not an EditText.
fun View.autoHideKeyboardWithDelay(lifecycle: Lifecycle, delayAmount: Long) {
    // debounce passes a view on only after focus stays put for delayAmount ms; with 300, quick
    // moves across several fields collapse into the last one.
    val delayedInterruption = focusedViewFlow()
        .debounce(delayAmount)
    lifecycle.coroutineScope.launch {
        delayedInterruption
            .flowWithLifecycle(lifecycle)
            .collect {
                // If focus settles on an EditText, the keyboard stays open.
                if (it !is EditText) hideKeyboard()
            }
    }
}

fun ComponentActivity.autoHideKeyboardForActivity(delayAmount: Long = 300L) {
    contentView.autoHideKeyboardWithDelay(lifecycle, delayAmount)
}

// Emits the keyboard visibility initially and on every draw of the view.
fun View.imeVisibilityFlow(): Flow<Boolean> {
    return callbackFlow {
        // Runs on every draw; distinctUntilChanged below lets only real visibility changes
        // through.
        val onDrawListener = ViewTreeObserver.OnDrawListener {
            trySend(isImeVisibleForView())
        }
        trySend(isImeVisibleForView())
        val observer = viewTreeObserver
        observer.addOnDrawListener(onDrawListener)
        // If the original observer is no longer alive (merged into another tree when the view was
        // attached), the listener is removed from the view's current observer instead.
        awaitClose {
            (if (observer.isAlive) observer else viewTreeObserver)
                .removeOnDrawListener(onDrawListener)
        }
    }
        .distinctUntilChanged()
}

fun View.applyMarginOffsets(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // The tag must already hold the stored Rect, or the cast throws. Offsets add to the stored
    // baseline: stored top 16 with top = 48 gives 64, and repeating the call still gives 64. A
    // null side stays unchanged.
    val initialRect = getTag(ViewIds.initialMargins) as Rect
    val params = layoutParams as ViewGroup.LayoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        left?.let { params.leftMargin = initialRect.left + it }
        top?.let { params.topMargin = initialRect.top + it }
        right?.let { params.rightMargin = initialRect.right + it }
        bottom?.let { params.bottomMargin = initialRect.bottom + it }
    }
    // Setting the layout params again makes the margin change take effect; the parent is also
    // asked to relayout.
    layoutParams = params
    parent?.requestLayout()
}

fun View.applyPaddingOffsets(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Same baseline rule as margins; a null side keeps its current padding, not the stored value.
    val initialRect = getTag(ViewIds.initialPadding) as Rect
    setPadding(
        left?.plus(initialRect.left) ?: paddingLeft,
        top?.plus(initialRect.top) ?: paddingTop,
        right?.plus(initialRect.right) ?: paddingRight,
        bottom?.plus(initialRect.bottom) ?: paddingBottom
    )
}

fun ComponentCallbacks.isImeVisible(): Boolean {
    return activityHost.contentView.isImeVisibleForView()
}

fun View.isImeVisibleForView(): Boolean {
    val insets = ViewCompat.getRootWindowInsets(this)
    // Root insets are null while the view is detached, which reads as not visible.
    return insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
}

// Calls the listener only when the insets of the given types change.
fun View.applyInsetsListener(
    insetsType: Int,
    listener: (View, Insets) -> Unit
) {
    // Each install captures its own last value; it starts as null, so the first dispatch always
    // reaches the listener.
    var latestInsets: Insets? = null
    setInsetsListenerWithSpacing { view, insets ->
        val typedInsets = insets.getInsets(insetsType)
        if (typedInsets != latestInsets) {
            listener(view, typedInsets)
            latestInsets = typedInsets
        }
        // Returned unconsumed, so children still get the insets.
        insets
    }
}

fun View.setInsetsListenerWithSpacing(
    forceUpdate: Boolean = false,
    listener: (View, WindowInsetsCompat) -> WindowInsetsCompat
) {
    // The baseline is saved before any insets arrive, so no offset has been applied to it yet.
    storeInitialSpacing(forceUpdate)
    // The insets are converted to platform WindowInsets and back; when that conversion gives null,
    // the original object is passed on.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        listener(
            this,
            insets.toWindowInsets()?.let { WindowInsetsCompat.toWindowInsetsCompat(it) } ?: insets
        )
    }
}

/**
 * A combined mask gives, for each side, the larger of the types: a 48 px nav bar under a 300 px
 * keyboard gives a bottom of 300.
 */
fun View.onStatusBarsAndNavigationInsets(listener: (View, Insets) -> Unit) {
    applyInsetsListener(
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime(),
        listener
    )
}

/**
 * Adds display cutouts to the same union, so content also clears a notch.
 */
fun View.onStatusBarsNavigationAndImeInsets(listener: (View, Insets) -> Unit) {
    applyInsetsListener(
        WindowInsetsCompat.Type.systemBars()
                or WindowInsetsCompat.Type.ime()
                or WindowInsetsCompat.Type.displayCutout(),
        listener
    )
}

fun View.onStatusBarsInsets(listener: (View, Insets) -> Unit) {
    applyInsetsListener(WindowInsetsCompat.Type.systemBars(), listener)
}

// The names the screens call these by.
fun View.onInsetsFromSystemBars(action: View.(Insets) -> Unit) = onStatusBarsInsets(action)

fun View.onInsetsFromSystemBarsAndIme(action: View.(Insets) -> Unit) = onStatusBarsAndNavigationInsets(action)

/** Java callers' form of [applyMarginOffsets]: omitted sides (set bits of [mask]) come as null. */
@Suppress("UNUSED_PARAMETER")
fun applyMarginOffsetsWithDefaults(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?, mask: Int, marker: Any?) =
    view.applyMarginOffsets(left, top, right, bottom)

/** Java callers' form of [applyPaddingOffsets]: omitted sides (set bits of [mask]) come as null. */
@Suppress("UNUSED_PARAMETER")
fun applyPaddingOffsetsWithDefaults(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?, mask: Int, marker: Any?) =
    view.applyPaddingOffsets(left, top, right, bottom)

/** A screen's toolbar: navigation goes back, menu icons show in the overflow too. */
fun setUpToolbar(toolbar: androidx.appcompat.widget.Toolbar) {
    // Sets the navigation button to go back, then prepares the menu so its icons show.
    toolbar.setNavAsBack()
    toolbar.menu.showMenuOptionalIcons()
}
