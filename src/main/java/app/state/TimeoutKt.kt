/*
 * Runs a block under a time limit and returns null instead of throwing when the limit expires.
 * withTimeout converts milliseconds to nanoseconds. withTimeoutNanos wraps the caller's
 * continuation in a TimeoutCoroutine, and runTimedBlock schedules its expiry and starts the block.
 * A timeout exception is swallowed only when it carries this very coroutine.
 */
package app.state

import app.coroutine.start.undispatchedResultCancellable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The message reports timeMillis, and the timeout coroutine is attached to the exception.
 */
fun newTimeoutException(
    timeMillis: Long,
    coroutine: TimeoutScope,
    latch: ParentContinuation
): TimeoutCancellationException = TimeoutCancellationException("Timed out waiting for $timeMillis ms", coroutine)
// Schedules the timeout on the context's delay and starts the block undispatched.
private fun <T> runTimedBlock(
    fiber: TimeoutCoroutine<T>,
    handler: suspend AppScope.() -> T
): Any? {
    disposeOnCompletion(fiber, getDelay(fiber.uCont.context)
        .invokeOnTimeout(fiber.timeMillis, fiber, fiber.context))
    return undispatchedResultCancellable(fiber, fiber, handler)
}

suspend fun <T> withTimeoutNanos(timeNanos: Long, handler: suspend AppScope.() -> T): T? {
    // A zero or negative limit returns null without running the block.
    if (timeNanos <= 0) return null
    var coroutine: TimeoutCoroutine<T>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { latch ->
            val timeoutCoroutine = TimeoutCoroutine<T>(timeNanos, latch)
            coroutine = timeoutCoroutine
            runTimedBlock(timeoutCoroutine, handler)
        }
    } catch (ex: TimeoutCancellationException) {
        // Timeouts raised by other, nested limits are rethrown so their own callers handle them.
        if (ex.coroutine !== coroutine) throw ex
        return null
    }
}

suspend fun <T> withTimeout(timeMillis: Long, handler: suspend AppScope.() -> T): T? =
    withTimeoutNanos(toDelayNanos(timeMillis), handler)
