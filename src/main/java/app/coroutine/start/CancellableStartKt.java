/*
 * Starts coroutines by intercepting a continuation and resuming it with Unit through the
 * cancellable resume path. startCoroutineCancellable first creates the continuation from a block,
 * receiver and completion. startCoroutineCompleted takes one already built. On any throw, the
 * failure is first delivered to completion and then rethrown to the caller, so both see it.
 */
package app.coroutine.start;

import coroutines.Continuation;
import functions.BindingBlock;
import functions.Function2Callback;
import app.coroutine.intrinsics.CoroutineIntrinsicsKt;
import app.coroutine.Result;
import app.coroutine.ResultKt;
import app.coroutine.Unit;
import scope.CancellableKt;

public abstract class CancellableStartKt {
    /**
     * Bit 4 of the mask drops the binding block: mask 4 passes null, mask 0 keeps the given one.
     */
    public static void startCoroutineCancellable$default(Function2Callback function2Callback, Object receiver, Continuation completion, BindingBlock bindingBlock, int i, Object obj) {
        if ((i & 4) != 0) {
            bindingBlock = null;
        }
        startCoroutineCancellable(function2Callback, receiver, completion, bindingBlock);
    }

    public static final void startCoroutineCancellable(Function2Callback function2Callback, Object receiver, Continuation completion, BindingBlock bindingBlock) {
        try {
            // The coroutine is built around completion, wrapped by intercepted, and only then
            // resumed with Unit to run its first step.
            Continuation intercepted = CoroutineIntrinsicsKt.intercepted(CoroutineIntrinsicsKt.createCoroutineUnintercepted(function2Callback, receiver, completion));
            Result.Companion companion = Result.Companion;
            CancellableKt.resumeCancellableWith(intercepted, Result.wrap(Unit.INSTANCE), bindingBlock);
        } catch (Throwable th) {
            handleException(completion, th);
        }
    }

    public static final void startCoroutineCompleted(Continuation continuation, Continuation completion) {
        try {
            Continuation intercepted = CoroutineIntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            // Uses the defaulted resume with no binding block, unlike startCoroutineCancellable.
            CancellableKt.resumeCancellableWithDefaults$default(intercepted, Result.wrap(Unit.INSTANCE), null, 2, null);
        } catch (Throwable th) {
            handleException(completion, th);
        }
    }

    private static final void handleException(Continuation completion, Throwable exception) {
        Result.Companion companion = Result.Companion;
        // Completion is resumed with the failure before rethrowing, so the exception reaches both
        // completion and the caller.
        completion.resumeWith(Result.wrap(ResultKt.createFailure(exception)));
        throw rethrow(exception);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
