/*
 * Sets up an activity's window to draw behind the system bars. setupEdgeToEdge checks call order
 * and window attributes in debuggable builds, turns off decor fitting, and applies one style
 * callback chosen by SDK level. It can also let content enter the display cutout and install an
 * InsetsConsumer on a root view. The four default styles are singleton lambdas kept in static
 * fields, and setupEdgeToEdge$default substitutes them and the other defaults through a bit mask.
 */
package app.context;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.view.WindowCompat;

public final class EdgeToEdge {
    public static final EdgeToEdge INSTANCE = new EdgeToEdge();
    private static final kotlin.jvm.functions.Function1 styleTransparent;
    private static final kotlin.jvm.functions.Function1 styleLight;
    private static final kotlin.jvm.functions.Function1 styleLightNav;
    private static final kotlin.jvm.functions.Function1 styleDefault;

    /**
     * Bundles what each style callback needs: the window, whether the activity is in dark mode,
     * and an insets controller for the window's content view.
     */
    public static final class WindowStyleParams {
        private final Window window;
        private final boolean isDark;
        private final WindowInsetsControllerCompat controller;

        public WindowStyleParams(Window window, boolean isDark, WindowInsetsControllerCompat controller) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(window, "window");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "controller");
            this.window = window;
            this.isDark = isDark;
            this.controller = controller;
        }

        public final WindowInsetsControllerCompat controller() {
            return this.controller;
        }

        public final Window window() {
            return this.window;
        }

        public final boolean isDark() {
            return this.isDark;
        }
    }

    /**
     * Bits of defaultsMask select the defaults. Bit 1 uses android.R.id.content as the root view,
     * bits 2, 4 and 8 set the three flags to true, and bits 16, 32, 64 and 128 put styleDefault,
     * styleLightNav, styleLight and styleTransparent into the API 29, 26, 23 and 21 slots. A mask
     * of 255 therefore gives the full default setup.
     */
    public static void setupEdgeToEdge$default(EdgeToEdge edgeToEdge, androidx.activity.ComponentActivity activity, int rootViewId, boolean applyInsets, boolean extendToCutout, boolean requireAdjustResize, kotlin.jvm.functions.Function1 setupApi29, kotlin.jvm.functions.Function1 setupApi26, kotlin.jvm.functions.Function1 setupApi23, kotlin.jvm.functions.Function1 setupApi21, int defaultsMask, Object marker) {
        edgeToEdge.setupEdgeToEdge(activity, (defaultsMask & 1) != 0 ? android.R.id.content : rootViewId, (defaultsMask & 2) != 0 ? true : applyInsets, (defaultsMask & 4) != 0 ? true : extendToCutout, (defaultsMask & 8) != 0 ? true : requireAdjustResize, (defaultsMask & 16) != 0 ? styleDefault : setupApi29, (defaultsMask & 32) != 0 ? styleLightNav : setupApi26, (defaultsMask & 64) != 0 ? styleLight : setupApi23, (defaultsMask & 128) != 0 ? styleTransparent : setupApi21);
    }

    public final void setupEdgeToEdge(androidx.activity.ComponentActivity activity, int rootViewId, boolean applyInsets, boolean extendToCutout, boolean requireAdjustResize, kotlin.jvm.functions.Function1 setupApi29, kotlin.jvm.functions.Function1 setupApi26, kotlin.jvm.functions.Function1 setupApi23, kotlin.jvm.functions.Function1 setupApi21) {
        WindowManager.LayoutParams attributes2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setupApi29, "setupApi29");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setupApi26, "setupApi26");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setupApi23, "setupApi23");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setupApi21, "setupApi21");
        // These checks run only when the app is debuggable. Each fails fast with its reason in the
        // message: setup before saved state is restored, a status bar color other than 0, or the
        // resize bit missing from softInputMode while requireAdjustResize is set.
        if (app.context.ContextUtilsKt.isDebuggable(activity)) {
            if (!activity.getSavedStateRegistry().isRestored()) {
                throw new IllegalStateException("Call setupEdgeToEdge() after super.onCreate()".toString());
            }
            if (activity.getWindow().getStatusBarColor() != 0) {
                throw new IllegalStateException("Make status bar transparent in xml to avoid color flickering".toString());
            }
            if (requireAdjustResize && (activity.getWindow().getAttributes().softInputMode & 16) == 0) {
                throw new IllegalStateException("Add adjustResize to softInputMode or disable requireAdjustResize".toString());
            }
        }
        // Decor fitting is turned off before any style runs, so the content extends under the bars
        // and the app has to handle the insets itself.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        WindowStyleParams windowStyleParams = new WindowStyleParams(activity.getWindow(), app.context.ContextUtilsKt.isDarkMode(activity), WindowCompat.getInsetsController(activity.getWindow(), app.context.ContextUtilsKt.getContentView(activity)));
        int sdkInt = Build.VERSION.SDK_INT;
        // Only the highest matching branch runs: on SDK 27, setupApi26 is invoked and the other
        // three are skipped.
        if (sdkInt >= 29) {
            setupApi29.invoke(windowStyleParams);
        } else if (sdkInt >= 26) {
            setupApi26.invoke(windowStyleParams);
        } else if (sdkInt >= 23) {
            setupApi23.invoke(windowStyleParams);
        } else {
            setupApi21.invoke(windowStyleParams);
        }
        // The cutout mode takes a different value on SDK 30 and up than on 28 and 29, and below 28
        // this flag changes nothing. The window and its attributes are null-checked before the
        // write.
        if (extendToCutout) {
            if (sdkInt >= 30) {
                Window window = activity.getWindow();
                if (window != null) {
                    attributes2 = window.getAttributes();
                } else {
                    attributes2 = null;
                }
                if (attributes2 != null) {
                    attributes2.layoutInDisplayCutoutMode = 3;
                }
            } else if (sdkInt >= 28) {
                Window window2 = activity.getWindow();
                if (window2 != null) {
                    attributes2 = window2.getAttributes();
                } else {
                    attributes2 = null;
                }
                if (attributes2 != null) {
                    attributes2.layoutInDisplayCutoutMode = 1;
                }
            }
        }
        // The listener goes on the view that rootViewId finds and covers system bars plus the
        // display cutout; findViewById returns null when the id is not in the layout.
        if (applyInsets) {
            app.context.ViewExtensionsKt.setInsetsListenerWithSpacing(activity.findViewById(rootViewId), false, new InsetsConsumer(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()));
        }
    }

    private EdgeToEdge() {
    }

    static {
        // Each default style is a stateless singleton, so these fields only hold shared instances.
        EdgeToEdgeStyleTransparent edgeToEdgeStyleTransparent = EdgeToEdgeStyleTransparent.INSTANCE;
        styleTransparent = edgeToEdgeStyleTransparent;
        EdgeToEdgeStyleLight edgeToEdgeStyleLight = EdgeToEdgeStyleLight.INSTANCE;
        styleLight = edgeToEdgeStyleLight;
        EdgeToEdgeStyleLightNav edgeToEdgeStyleLightNav = EdgeToEdgeStyleLightNav.INSTANCE;
        styleLightNav = edgeToEdgeStyleLightNav;
        EdgeToEdgeStyleDefault edgeToEdgeStyleDefault = EdgeToEdgeStyleDefault.INSTANCE;
        styleDefault = edgeToEdgeStyleDefault;
    }
}
