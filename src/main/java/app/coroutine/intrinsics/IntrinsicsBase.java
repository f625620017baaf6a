/*
 * Returns the shared COROUTINE_SUSPENDED marker, which callers compare by identity.
 */
package app.coroutine.intrinsics;

abstract class IntrinsicsBase extends IntrinsicsImpl {
    public static Object getCoroutineSuspended() {
        return CoroutineMarker.COROUTINE_SUSPENDED;
    }
}
