/*
 * Looks up Throwable's addSuppressed and getSuppressed methods once by reflection, then uses the
 * first to attach one throwable to another. When no matching method was found, attaching does
 * nothing. Any failure during the reflective call escapes unchecked. The helper also hands out a
 * new strategy object on each request.
 */
package exceptions;

import c7.s_2;

import java.lang.reflect.Method;

import app.random.b_2;
import app.random.c_2;
import p6.f_2;

public abstract class SuppressionHelper {

    /**
     * Java initialises this holder class only on first access, so the method scan runs once, the
     * first time addSuppressed is called.
     */
    private static final class SuppressionMethods {
        public static final SuppressionMethods instance = new SuppressionMethods();

        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            s_2.b(methods);
            Method addSuppressed = null;
            // Keeps the first addSuppressed whose parameter types pass the check against
            // Throwable; the field stays null if none does.
            for (Method method : methods) {
                if (s_2.a(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    s_2.d(parameterTypes, "getParameterTypes(...)");
                    if (s_2.a(f_2.D((Object[]) parameterTypes), Throwable.class)) {
                        addSuppressed = method;
                        break;
                    }
                }
            }
            addSuppressedMethod = addSuppressed;
            Method getSuppressed = null;
            for (Method method : methods) {
                if (s_2.a(method.getName(), "getSuppressed")) {
                    getSuppressed = method;
                    break;
                }
            }
            getSuppressedMethod = getSuppressed;
        }
    }



    // Try adding to suppressed if possible
    public void addSuppressed(Throwable caughtThrowable,
                              Throwable suppressedThrowable) {
        try {
            s_2.e(caughtThrowable, "cause");
            s_2.e(suppressedThrowable, "exception");
            Method method = SuppressionMethods.addSuppressedMethod;
            if (method != null) {
                method.invoke(caughtThrowable, suppressedThrowable);
            }
        } catch (Throwable caughtThrowable2) {
            // Failures, including the InvocationTargetException wrapping one thrown inside
            // addSuppressed, are rethrown as they are.
            throw rethrow(caughtThrowable2);
        }
    }

    public c_2 createStrategy() {
        return new b_2();
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so checked exceptions escape without a throws
        // clause. The return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
