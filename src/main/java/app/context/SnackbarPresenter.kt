package app.context

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.withStarted
import anchor.AnchorView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import app.R
import app.context.FragmentExtensionsKt.getAllFragments
import app.context.IntentKt.startActivityOrChooser
import app.context.SnackbarKt.addDismissAction
import app.context.SnackbarKt.followTransitionWithAlpha
import app.context.SupportIntents.createSupportEmailIntent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Default [SnackbarPresenterContract] implementation.
 *
 * Snackbars are shown on the focused bottom sheet dialog, if any, else on the
 * activity's content view. They are anchored to the topmost candidate from
 * [anchorCandidatesProvider] whose lifecycle is started (by default FABs,
 * bottom app bars and [AnchorView]s), else to the view returned by
 * [fallbackAnchorProvider]. Without an anchor they are translated above the
 * window insets.
 */
class SnackbarPresenter(
    private val activity: ComponentActivity,
    private val supportEmail: String          = "support@app.example",
    private val excludedAnchors: Set<Int>     = emptySet(),
    private val anchorCandidatesProvider: suspend SequenceScope<View>.(View) -> Unit = { root ->
        yieldAll(collectAnchors(root))
    },
    private val fallbackAnchorProvider: ((View) -> View?)? = null,
) : SnackbarHost {

    /**
     * Shows a Snackbar configured by [builder].
     *
     * The snackbar is only positioned and shown once the host is at least
     * [Lifecycle.State.STARTED]. A positive [delayMillis] delays it by that
     * many milliseconds.
     */
    override fun show(
        delayMillis: Int,
        isError: Boolean,
        adjustForFab: Boolean,
        builder: Snackbar.() -> Unit,
    ): Snackbar {
        val rootView      = findBottomSheetAnchor()
        // 7000 is a custom duration in milliseconds. The text stays empty until builder sets it.
        val snackbar      = Snackbar.make(rootView, "", 7000)
        snackbar.setTextMaxLines(5)

        builder(snackbar)

        addDismissAction(snackbar) {
            snackbar.setAnchorView(null as View?)
            snackbar.setAction(null as CharSequence?, null)
        }

        if (isError) {
            snackbar.view.swipeToDismissRelative(
                swipe   = false,
                dismiss = { snackbar.dismiss() },
                show    = { snackbar.show() },
            )
            followTransitionWithAlpha(snackbar)
        }

        // The immediate path needs both no delay and a started host. Anything else goes through
        // the coroutine.
        if (delayMillis <= 0 && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            positionSnackbar(snackbar, rootView, adjustForFab)
            snackbar.show()
        } else {
            activity.lifecycleScope.launch {
                // A zero or negative delay returns at once, so an unstarted host without delay
                // just waits in withStarted.
                delay(delayMillis.toLong())
                activity.withStarted {
                    positionSnackbar(snackbar, rootView, adjustForFab)
                    snackbar.show()
                }
            }
        }
        return snackbar
    }

    /**
     * Shows a Snackbar with an error message, followed by the [throwable]'s
     * message if it has one, and an action that opens a support e-mail.
     */
    override fun showError(
        throwable: Throwable?,
        delayMillis: Int,
        isError: Boolean,
        adjustForFab: Boolean,
        additionalMessageConfiguration: (Snackbar.() -> Unit)?,
    ): Snackbar =
        show(delayMillis, isError = isError, adjustForFab = adjustForFab) {
            configureMessage(this, throwable)
            additionalMessageConfiguration?.invoke(this)
        }

    private fun configureMessage(snackbar: Snackbar, throwable: Throwable?) {
        val messageText = buildString {
            append(activity.getString(R.string.error_message))
            // A throwable message is appended in brackets, for example "<error text> [timeout]". A
            // null throwable or message leaves only the base text.
            throwable?.message?.let { append(" [$it]") }
        }
        snackbar.setText(messageText)
        snackbar.setAction(R.string.contact_support) {
            contactSupport(throwable, it)
        }
    }

    private fun contactSupport(throwable: Throwable?, view: View) {
        startActivityOrChooser(activity,
            SupportIntents.run { activity.createSupportEmailIntent(
                supportEmail, throwable,
            ) }
        )
    }

    // ── Anchoring ────────────────────────────────────────────────────────────

    /**
     * Returns the decor view of the first bottom sheet dialog that has window
     * focus, or the activity's content view if there is none.
     */
    private fun findBottomSheetAnchor(): View {
        // Only a FragmentActivity can supply a sheet. Among the sheets, the first one in fragment
        // order whose window has focus wins.
        val anchorSheet = (activity as? FragmentActivity)
            ?.supportFragmentManager
            ?.let { getAllFragments(it) }
            ?.filterIsInstance<BottomSheetDialogFragment>()
            ?.mapNotNull { it.dialog?.window?.decorView }
            ?.firstOrNull { it.hasWindowFocus() }

        return anchorSheet ?: activity.contentView
    }

    /**
     * Returns the topmost candidate anchor other than [sheet] whose lifecycle is
     * started, else the fallback anchor if it is usable, or null if no acceptable
     * anchor is found.
     */
    private fun findAnchorView(rootView: View, sheet: View? = null): View? {
        // One array is reused for every position lookup, because sortedBy calls the selector on
        // each comparison rather than once per view.
        val spare = IntArray(2)
        // Sorting consumes the whole candidate sequence. A view yielded twice is considered only
        // once, and the stable sort keeps the yield order for views at the same height.
        val anchor = sequence<View> { anchorCandidatesProvider(this, rootView) }
            .distinct()
            .filter { it.id !in excludedAnchors && it != sheet }
            .sortedBy { v ->
                v.getLocationInWindow(spare)
                // A smaller window y sorts first, so a FAB at y=1800 is picked before a bar at
                // y=1900.
                spare[1]
            }
            .firstOrNull { view ->
                view.findViewTreeLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
            }

        if (anchor != null) return anchor

        val fb = fallbackAnchorProvider?.invoke(rootView)
            ?.takeIf { it != sheet && it.isAttachedToWindow }
        // The fallback is used only if it is not the excluded sheet, is attached and is
        // effectively visible. Otherwise there is no anchor.
        return fb?.takeIf { fb.isEffectivelyVisible(true) }
    }

    private fun positionSnackbar(
        snackbar: Snackbar,
        rootView: View,
        adjustForFab: Boolean,
    ) {
        snackbar.setAnchorView(findAnchorView(rootView))
        if (snackbar.anchorView != null) {
            snackbar.view.setInsetsConsumed()

            val sbView = snackbar.view
            if (ViewCompat.isAttachedToWindow(sbView)) {
                snackbar.setAnchorViewLayoutListenerEnabled(true)
            } else {
                sbView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself, so setAnchorViewLayoutListenerEnabled(true) runs
                        // once, on the first attach.
                        sbView.removeOnAttachStateChangeListener(this)
                        snackbar.setAnchorViewLayoutListenerEnabled(true)
                    }
                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }

            val fab = snackbar.anchorView

            if (fab != null) {
                // An anchor that is still attached is watched until it detaches. An already
                // detached one is handled at once in the else branch.
                if (ViewCompat.isAttachedToWindow(fab)) {
                    // Re-resolve the anchor once the current one leaves the window.
                    val listener = object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(detachedView: View) {}
                        override fun onViewDetachedFromWindow(detachedView: View) {
                            fab.removeOnAttachStateChangeListener(this)
                            // A snackbar that was never laid out counts as 0, so it is never
                            // pinned in place.
                            val savedY = if (sbView.isLaidOut) sbView.y else 0f
                            if (savedY > 0F && adjustForFab) {
                                snackbar.setAnchorViewLayoutListenerEnabled(false)
                                snackbar.setAnchorView(null)
                                // The view is held at its previous y, applied just before the next
                                // draw.
                                sbView.doOnPreDraw { it.y = savedY }
                            } else {
                                // The view that just detached is passed as the excluded view, so
                                // it cannot be chosen again.
                                snackbar.setAnchorView(findAnchorView(rootView, detachedView))
                                snackbar.setAnchorViewLayoutListenerEnabled(snackbar.anchorView != null)
                                if (snackbar.anchorView == null) snackbar.translateWithInsets(rootView)
                            }
                        }
                    }
                    fab.addOnAttachStateChangeListener(listener)
                    // Dropped with the snackbar, so a dismissed one is never anchored again.
                    addDismissAction(snackbar) { fab.removeOnAttachStateChangeListener(listener) }
                } else {
                    val savedY = if (sbView.isLaidOut) sbView.y else 0f
                    if (savedY > 0F && adjustForFab) {
                        snackbar.setAnchorViewLayoutListenerEnabled(false)
                        snackbar.setAnchorView(null)
                        sbView.doOnPreDraw { it.y = savedY }
                    } else {
                        // The detached anchor is excluded the same way before a new one is looked
                        // up.
                        snackbar.setAnchorView(findAnchorView(rootView, fab))
                        snackbar.setAnchorViewLayoutListenerEnabled(snackbar.anchorView != null)
                        if (snackbar.anchorView == null) snackbar.translateWithInsets(rootView)
                    }
                }
            }
        } else {
            snackbar.translateWithInsets(rootView)
        }

        // Add left/right padding where the root's window insets overlap the snackbar.
        val sbView = snackbar.view
        // This runs once, before the next draw, and adds to the existing padding. For example,
        // insets.a = 48 with view.left = 16 adds 32 on the left. No amount is ever subtracted.
        sbView.doOnPreDraw { view ->
            ViewCompat.getRootWindowInsets(rootView)
                ?.getInsets(WindowInsetsCompat.Type.displayCutout())
                ?.let { insets ->
                    view.setPadding(
                        view.paddingLeft + (insets.left - view.left).coerceAtLeast(0),
                        view.paddingTop,
                        view.paddingRight + (insets.right - (rootView.width - view.right)).coerceAtLeast(0),
                        view.paddingBottom,
                    )
                }
        }
    }

    // ── Static anchor collection ─────────────────────────────────────────────

    companion object {
        /**
         * Returns a [Sequence] of the visible FABs, bottom app bars and
         * [AnchorView]s under [root], in that order.
         */
        fun collectAnchors(root: View): Sequence<View> = sequence {
            // The yield order only settles ties, because findAnchorView re-sorts candidates by
            // window y.
            val fabList = mutableListOf<View>().also { list ->
                root.collectViewsOfType(list, FloatingActionButton::class)
            }.filter { (it as FloatingActionButton).isOrWillBeShown && it.isEffectivelyVisible(true) }
            yieldAll(fabList)

            val bottomAppBarList = mutableListOf<View>().also { list ->
                root.collectViewsOfType(list, BottomAppBar::class)
            }.filter { it.isEffectivelyVisible(true) }
            yieldAll(bottomAppBarList)

            val anchorViewList = mutableListOf<View>().also { list ->
                root.collectViewsOfType(list, AnchorView::class)
            }.filter { it.isEffectivelyVisible(true) }
            yieldAll(anchorViewList)
        }
    }
}
