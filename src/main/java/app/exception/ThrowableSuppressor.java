/*
 * Attaches a suppressed exception to a cause. It uses Throwable.addSuppressed when the device SDK
 * level is at least 19 or cannot be read, and otherwise falls back to the inherited
 * SuppressionHelper version. The SDK level is read once, reflectively, when BuildSdk is first
 * loaded, and that cached value serves every later call.
 */
package app.exception;

import exceptions.SuppressionHelper;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableSuppressor extends SuppressionHelper {
    private final boolean isSdkAtLeast(int sdkInt) {
        Integer deviceSdkInt = BuildSdk.SDK_INT;
        // An unknown level, for example off Android where the reflective read fails, counts as
        // meeting any threshold.
        return deviceSdkInt == null || deviceSdkInt.intValue() >= sdkInt;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed became available on Android at API level 19.
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    private static final class BuildSdk {
        public static final BuildSdk INSTANCE = new BuildSdk();
        public static final Integer SDK_INT;

        private BuildSdk() {
        }

        // Reads Build.VERSION.SDK_INT reflectively; stays null when unavailable or not positive.
        static {
            Integer noSdk = null;
            Integer sdkInt;
            try {
                // A static field is read with a null receiver. Any failure, including a missing
                // class, ends in the catch below.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object) null);
                if (value instanceof Integer) {
                    sdkInt = (Integer) value;
                } else {
                    sdkInt = null;
                }
            } catch (Throwable e) {
                sdkInt = null;
            }
            // Zero or negative levels are dropped to null as well, so they are treated like an
            // unknown level.
            SDK_INT = sdkInt != null && sdkInt.intValue() > 0 ? sdkInt : noSdk;
        }
    }
}
