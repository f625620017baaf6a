/*
 * Provides coroutine and observer helpers bound to a Lifecycle. repeatWhenState re-runs a call on
 * l_2 whenever the lifecycle re-enters minState. launchWhenState waits once, then runs
 * uninterrupted. lifecycleEvents turns observer callbacks into a Flow, and the one-shot helpers
 * unregister themselves after their first callback.
 */
package tech.dravalia.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import v7.l_2

fun <T> l_2<T>.repeatWhenState(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    consumer: suspend (T) -> Unit
) {
    lifecycle.coroutineScope.launch {
        // repeatOnLifecycle cancels this block when the lifecycle falls below minState and starts
        // it again on return; the outer launch ends when the lifecycle is destroyed.
        lifecycle.repeatOnLifecycle(minState) { this@repeatWhenState.a { consumer(it) } }
    }
}

fun <T> l_2<T>.repeatWhenState(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State = Lifecycle.State.STARTED,
    consumer: suspend (T) -> Unit
) = repeatWhenState(lifecycleOwner.lifecycle, minState, consumer)

fun Lifecycle.lifecycleEvents(): Flow<Lifecycle.Event> = callbackFlow {
    // trySend does not suspend, so it works inside the synchronous callback; its result is
    // ignored.
    val observer = LifecycleEventObserver { _, event -> trySend(event) }
    addObserver(observer)
    // Keeps the flow open until the collector cancels, then unregisters the observer.
    awaitClose { removeObserver(observer) }
}

fun Lifecycle.launchWhenStarted(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> Unit
): Job = launchWhenState(Lifecycle.State.STARTED, context, block)

fun LifecycleOwner.launchWhenStarted(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> Unit
): Job = lifecycle.launchWhenStarted(context, block)

// Waits until the lifecycle reaches the given state, then runs the block once
fun Lifecycle.launchWhenState(
    state: Lifecycle.State,
    context: CoroutineContext,
    block: suspend () -> Unit
): Job {
    return coroutineScope.launch(context) {
        // The empty block only waits, so block is not paused if the state later drops.
        withStateAtLeast(state) {}
        block()
    }
}

fun Lifecycle.addOneShotObserver(action: () -> Unit) {
    addObserver(object : DefaultLifecycleObserver {
        override fun e(owner: LifecycleOwner) {
            action()
            // Removing itself inside the callback makes action run at most once.
            removeObserver(this)
        }
    })
}

fun LifecycleOwner.addOneShotObserverForOwner(action: () -> Unit) {
    lifecycle.addOneShotObserver(action)
}

fun Fragment.addOneShotObserverForFragment(action: () -> Unit) {
    // viewLifecycleOwner throws while the fragment has no view.
    viewLifecycleOwner.addOneShotObserverForOwner(action)
}
