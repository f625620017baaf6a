/*
 * Runs a recursive suspend block without deepening the call stack. A call to startCoroutine from
 * inside the block only records the caller's continuation and the new argument, then suspends. The
 * runCoroutine loop then starts the block with them. Results travel back through resumeWith, and
 * because completion starts as this object, the outermost result lands in state and ends the loop.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

private class BlockContinuation(
    private val block: suspend Any?.(Any?) -> Any?,
    private var receiver: Any?
) : RecursiveScope(), Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
    private var completion: Continuation<Any?>? = this
    /**
     * UNDECIDED means no result is waiting; any other value is a result still to be handed to
     * completion.
     */
    private var state: Result<Any?> = UNDECIDED

    override suspend fun startCoroutine(receiver: Any?): Any? = suspendCoroutineUninterceptedOrReturn { completion ->
        this.completion = completion as Continuation<Any?>
        this.receiver = receiver
        COROUTINE_SUSPENDED
    }

    override fun resumeWith(result: Result<Any?>) {
        completion = null
        state = result
    }

    // Trampolines block starts and resumptions until no completion is pending.
    fun runCoroutine(): Any? {
        while (true) {
            val state = state
            val curCompletion = completion ?: return state.getOrThrow()
            if (UNDECIDED == state) {
                val result = try {
                    block.startCoroutineUninterceptedOrReturn(this, receiver, curCompletion)
                } catch (t: Throwable) {
                    // A thrown error is delivered to the same waiting caller as a failure, so it
                    // never escapes the loop.
                    curCompletion.resumeWith(Result.failure(t))
                    continue
                }
                if (result !== COROUTINE_SUSPENDED) curCompletion.resumeWith(Result.success(result))
            } else {
                // State is reset before resuming, so a startCoroutine call made during that
                // resumption counts as a new block start.
                this.state = UNDECIDED
                curCompletion.resumeWith(state)
            }
        }
    }
}
