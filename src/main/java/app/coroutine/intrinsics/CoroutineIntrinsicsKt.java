/*
 * Static facade over coroutine intrinsics. It forwards creation, interception and direct calls of
 * suspend blocks to IntrinsicsImpl, and returns the suspension marker held by IntrinsicsBase.
 * Callers such as the start helpers chain these calls: create, then intercept, then resume.
 */
package app.coroutine.intrinsics;

import coroutines.Continuation;
import functions.Combiner2;
import functions.Function2Callback;

public abstract class CoroutineIntrinsicsKt extends IntrinsicsBase {
    public static Continuation createCoroutineUnintercepted(Function2Callback function2Callback, Object receiver, Continuation completion) {
        return IntrinsicsImpl.createCoroutineUnintercepted(function2Callback, receiver, completion);
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsImpl.intercepted(continuation);
    }

    public static Object callSuspendBlock(Function2Callback function2Callback, Object receiver, Continuation completion) {
        return IntrinsicsImpl.callSuspendBlock(function2Callback, receiver, completion);
    }

    /**
     * The two-receiver form of callSuspendBlock, for blocks taking two inputs.
     */
    public static Object callSuspendWithTwoArgs(Combiner2 combiner2, Object receiver1, Object receiver2, Continuation completion) {
        return IntrinsicsImpl.callSuspendWithTwoArgs(combiner2, receiver1, receiver2, completion);
    }

    /**
     * Callers compare results against this marker by identity to tell a suspended call from a
     * finished one.
     */
    public static Object getCoroutineSuspended() {
        return IntrinsicsBase.getCoroutineSuspended();
    }
}
