package app.context

import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Enables the gate of [value] if it is a [GateProvider].
 *
 * @param value The object whose postponement is completed; anything else is ignored.
 */
fun invokePostponed(value: Any?) {
    value.completePostponed()
}

/* Enables the gate of this value if it is a [GateProvider]. */
private fun Any?.completePostponed() {
    (this as? GateProvider)?.gate?.enable()
}

/* Executes the given action as soon as the [fragment] is added to the [fragmentManager]. */
private fun runWhenFragmentAdded(
    fragment: Fragment,
    fragmentManager: FragmentManager,
    action: () -> Unit
) {
    // If the fragment is already present, the action runs at once and no listener is registered.
    if (fragmentManager.fragments.any { it == fragment }) {
        action()
        return
    }
    // The listener removes itself after its first match, so the action runs at most once per call.
    fragmentManager.addFragmentOnAttachListener(object : androidx.fragment.app.FragmentOnAttachListener {
        override fun onAttachFragment(fm: FragmentManager, f: Fragment) {
            if (f == fragment) {
                action()
                fragmentManager.removeFragmentOnAttachListener(this)
            }
        }
    })
}

/* Runs [block] with a timeout if the gate is enabled, then disables the gate. */
suspend fun ReleasableGate.runWithTimeout(timeoutMillis: Long, block: suspend () -> Unit) {
    // A disabled gate skips the block and is left untouched.
    if (this.isEnabled) {
        withTimeoutOrNull(timeoutMillis) { block() }
        // Runs after the block finishes or times out, so waiters on the gate resume even if the
        // block hangs.
        this.disable()
    }
}

/**
 * Recursively executes a given action on all fragments within the provided fragment.
 *
 * @param action The action to be executed for each fragment.
 */
private fun Fragment.doOnEach(action: (Fragment) -> Unit) {
    // Pre-order walk: each fragment gets the action before its own children.
    childFragmentManager.fragments.forEach {
        action(it)
        it.doOnEach(action)
    }
}

/**
 * Calls [postponeEnter] with this manager for each of the non-null [fragments].
 *
 * @return This [FragmentManager] instance for chaining.
 */
fun FragmentManager.postponeFragments(vararg fragments: Fragment?): FragmentManager {
    // Null entries are skipped, so optional fragments can be passed directly.
    fragments.forEach { fragment ->
        fragment?.apply {
            postponeEnter(this@postponeFragments)
        }
    }
    return this
}

/**
 * Postpones this fragment and enables the gate of [postponable]. Child fragments have their
 * postponement completed, right away if this fragment is already set up, else as they attach.
 * Once the gate has been awaited, [Fragment.startPostponedEnterTransition] runs before the parent view's next draw,
 * or at once if there is no parent view.
 *
 * @param postponable The [GateProvider] whose gate controls the postponement; defaults to this fragment.
 */
fun Fragment.postponeEnter(fm: FragmentManager, postponable: GateProvider = this as GateProvider) {
    postponeEnterTransition()
    // The gate is enabled before the coroutine below awaits it.
    postponable.gate.enable()
    if (isAdded) {
        doOnEach { invokePostponed(it) }
    } else {
        runWhenFragmentAdded(this, fm) {
            val callback = PostponeLifecycleCallback()
            childFragmentManager.registerFragmentLifecycleCallbacks(callback, true)
            runOnDestroy {
                childFragmentManager.unregisterFragmentLifecycleCallbacks(callback)
            }
        }
    }
    // Bound to the fragment's lifecycle, so a destroyed fragment never runs the completion.
    lifecycleScope.launch {
        postponable.gate.await()
        (view?.parent as? ViewGroup)?.let { parent ->
            OneShotPreDrawListener.add(parent, ViewInvalidateRunnable(parent, this@postponeEnter))
            // Forces a draw pass so the pre-draw listener fires even when nothing else changed.
            parent.invalidate()
        } ?: startPostponedEnterTransition()
    }
}

/**
 * For each non-null lifecycle owner emitted by [Fragment.q0], runs [postponeFunc] followed by
 * a delay, bounded by a timeout, as long as the returned gate is enabled.
 *
 * @param timeoutMillis The time in milliseconds allowed for [postponeFunc], on top of [delayMillis].
 * @param delayMillis The delay in milliseconds after [postponeFunc] has finished.
 * @param postponeFunc A suspendable lambda that represents the postponed operation.
 * @return A [SuspendableGate] that manages the postponed execution.
 */
fun Fragment.postponeUntilLive(
    timeoutMillis: Long = 500L,
    delayMillis: Long = 100L,
    postponeFunc: suspend () -> Unit = {}
): SuspendableGate {
    val gate = SuspendableGateImpl()
    // Every emission starts a run, but once a run disables the gate, later runs do nothing.
    viewLifecycleOwnerLiveData.observe(this) {
        it?.lifecycleScope?.launch {
            // With defaults, the whole step is capped at 500 + 100 = 600 ms.
            gate.runWithTimeout(timeoutMillis + delayMillis) {
                postponeFunc()
                delay(delayMillis)
            }
        }
    }
    return gate
}
