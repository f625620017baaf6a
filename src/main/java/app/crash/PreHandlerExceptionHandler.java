/*
 * Forwards exceptions from coroutines to the platform's uncaught-exception pre-handler, but only
 * on API 26 and 27; on any other level it does nothing. The handler method is looked up on Thread
 * by reflection the first time it is needed. The outcome of that lookup, either the method or
 * null, is cached in a volatile field so later calls skip reflection. Each exception is then
 * passed to whatever handler that static method returns, together with the current thread.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds "this" until the reflective lookup has run, then the found method or null.
    private volatile Object preHandler;

    public PreHandlerExceptionHandler() {
        // The context key tells the coroutine machinery to treat this element as the
        // CoroutineExceptionHandler.
        super(CoroutineExceptionHandler.Key);
        // The object itself is the "not yet looked up" marker, because null is a real cached
        // result that means no usable method was found.
        this.preHandler = this;
    }

    private final Method findPreHandler() {
        Object preHandler = this.preHandler;

        // Any value other than the marker is a finished lookup, and it is returned as is,
        // including null.
        if (preHandler != this) {
            return (Method) preHandler;
        }
        Method method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // The method is only kept when it is public and static, because it is later invoked
            // with a null receiver.
            if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                method = declaredMethod;
            }
        } catch (Throwable unused) {
        }
        this.preHandler = method;
        return method;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Only on API 26 and 27 is the exception passed on to the thread's pre-handler.
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Method findPreHandler = findPreHandler();
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            Object invoke;
            try {
                // The call is static, so there is no receiver; with no method found, invoke stays
                // null and nothing is forwarded.
                invoke = findPreHandler != null ? findPreHandler.invoke(null) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Reflection failures during the call are rethrown unchecked, out of
                // handleException itself.
                throw new RuntimeException(e);
            }
            // A null result, or an object of any other type, skips forwarding.
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
