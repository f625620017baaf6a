/*
 * Runs a suspend block directly on the calling thread and then routes its outcome.
 * startUndispatched delivers the result or failure to completion itself and never throws to its
 * caller. The two undispatchedResult variants pass the outcome to a ScopeCoroutine through
 * tryResume. They then return the unboxed state or the suspension marker, or rethrow an
 * exceptional cause. The cancellable variant differs only when the cause is a timeout raised for
 * that same coroutine.
 */
package app.coroutine.start;

import continuations.DebugProbes;
import continuations.SuspendLambda;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import functions.Function2Callback;
import app.coroutine.intrinsics.CoroutineIntrinsicsKt;
import jvm.TypeIntrinsics;
import app.coroutine.Result;
import app.coroutine.ResultKt;
import scope.ScopeCoroutine;
import scope.ThreadContextKt;
import state.CompletedExceptionally;
import state.StateKt;
import app.state.TimeoutCancellationException;

public abstract class UndispatchedKt {
    public static final void startUndispatched(Function2Callback function2Callback, Object receiver, Continuation completion) {
        Object result;
        // All later resumes go through the continuation returned by the probe, not the original
        // completion.
        Continuation probeCoroutineCreated = DebugProbes.probeCoroutineCreated(completion);
        try {
            CoroutineContext context = completion.getContext();
            // The context is switched only around the block; the finally restores it, even on a
            // throw, before the failure reaches completion.
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, null);
            try {
                // SuspendLambda instances are called directly as two-argument functions; other
                // blocks go through callSuspendBlock.
                if (function2Callback instanceof SuspendLambda) {
                    result = ((Function2Callback) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2Callback, 2)).invoke(receiver, probeCoroutineCreated);
                } else {
                    result = CoroutineIntrinsicsKt.callSuspendBlock(function2Callback, receiver, probeCoroutineCreated);
                }
            } finally {
                ThreadContextKt.restoreThreadContext(context, updateThreadContext);
            }
        } catch (Throwable th) {
            // A throw from the block or from the context switch goes to completion, and the method
            // returns without rethrowing.
            Result.Companion companion2 = Result.Companion;
            probeCoroutineCreated.resumeWith(Result.wrap(ResultKt.createFailure(th)));
            return;
        }
        // When the block returns the suspension marker, nothing is resumed here; only an immediate
        // result is delivered.
        if (result != CoroutineIntrinsicsKt.getCoroutineSuspended()) {
            probeCoroutineCreated.resumeWith(Result.wrap(result));
        }
    }

    public static final Object undispatchedResult(ScopeCoroutine scopeCoroutine, Object state, Function2Callback function2Callback) {
        Object invokeSuspend;
        Object coroutineSuspended;
        try {
            if (function2Callback instanceof SuspendLambda) {
                invokeSuspend = ((Function2Callback) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2Callback, 2)).invoke(state, scopeCoroutine);
            } else {
                invokeSuspend = CoroutineIntrinsicsKt.callSuspendBlock(function2Callback, state, scopeCoroutine);
            }
        } catch (Throwable th) {
            // A throw becomes a CompletedExceptionally state, so it goes through tryResume like
            // any other result.
            invokeSuspend = new CompletedExceptionally(th, false, 2, null);
        }
        if (invokeSuspend != CoroutineIntrinsicsKt.getCoroutineSuspended()) {
            // The block's outcome is offered to the scope, and tryResume decides the state
            // actually returned.
            Object tryResume = scopeCoroutine.tryResume(invokeSuspend);
            // UNDEFINED from tryResume is reported to the caller as suspension.
            if (tryResume == StateKt.UNDEFINED) {
                coroutineSuspended = CoroutineIntrinsicsKt.getCoroutineSuspended();
            } else {
                // An exceptional state is rethrown with its cause; any other state is unboxed and
                // returned.
                if (tryResume instanceof CompletedExceptionally) {
                    throw rethrow(((CompletedExceptionally) tryResume).cause);
                }
                return StateKt.unboxState(tryResume);
            }
        } else {
            coroutineSuspended = CoroutineIntrinsicsKt.getCoroutineSuspended();
        }
        return coroutineSuspended;
    }

    public static final Object undispatchedResultCancellable(ScopeCoroutine scopeCoroutine, Object state, Function2Callback function2Callback) {
        Object invokeSuspend;
        Object coroutineSuspended;
        try {
            if (function2Callback instanceof SuspendLambda) {
                invokeSuspend = ((Function2Callback) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2Callback, 2)).invoke(state, scopeCoroutine);
            } else {
                invokeSuspend = CoroutineIntrinsicsKt.callSuspendBlock(function2Callback, state, scopeCoroutine);
            }
        } catch (Throwable th) {
            // Same conversion as in undispatchedResult: a throw becomes a CompletedExceptionally
            // state.
            invokeSuspend = new CompletedExceptionally(th, false, 2, null);
        }
        if (invokeSuspend == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
            coroutineSuspended = CoroutineIntrinsicsKt.getCoroutineSuspended();
        } else {
            Object tryResume = scopeCoroutine.tryResume(invokeSuspend);
            if (tryResume == StateKt.UNDEFINED) {
                coroutineSuspended = CoroutineIntrinsicsKt.getCoroutineSuspended();
            } else if (tryResume instanceof CompletedExceptionally) {
                Throwable th2 = ((CompletedExceptionally) tryResume).cause;
                // A timeout of this very coroutine hands back its own result instead of the timeout
                if (th2 instanceof TimeoutCancellationException && ((TimeoutCancellationException) th2).coroutine == scopeCoroutine) {
                    // Here the block's own outcome wins: its exception is rethrown if it failed,
                    // otherwise its value is returned as is, without unboxing.
                    if (invokeSuspend instanceof CompletedExceptionally) {
                        throw rethrow(((CompletedExceptionally) invokeSuspend).cause);
                    }
                    return invokeSuspend;
                }
                // Any other exceptional state, including a timeout belonging to a different
                // coroutine, is rethrown.
                throw rethrow(th2);
            } else {
                // Non-exceptional states are unboxed, as in undispatchedResult.
                return StateKt.unboxState(tryResume);
            }
        }
        return coroutineSuspended;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
