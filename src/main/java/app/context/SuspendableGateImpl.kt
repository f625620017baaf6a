/*
 * A gate that suspends callers of await while it is enabled: enable closes it, and disable resumes
 * the waiters in arrival order, clears them and opens it again.
 */
package app.context

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class SuspendableGateImpl : ReleasableGate {
    private val waiters = LinkedHashSet<CancellableContinuation<Unit>>()
    private var enabled = false

    override val isEnabled: Boolean get() = enabled

    override suspend fun await() {
        if (!isEnabled) return
        suspendCancellableCoroutine { cancellable ->
            waiters.add(cancellable)
            // A cancelled waiter leaves the set, so disable does not resume it.
            cancellable.invokeOnCancellation { waiters.remove(cancellable) }
        }
    }

    override fun disable() {
        if (isEnabled) {
            waiters.forEach { it.resume(Unit) }
            waiters.clear()
            enabled = false
        }
    }

    override fun enable() {
        enabled = true
    }
}
