/*
 * Default style for API 26 to 28. It gives a transparent status bar and a tinted navigation bar,
 * and turns on the light appearance for both bars outside dark mode.
 */
package app.context;

import android.graphics.Color;

final class EdgeToEdgeStyleLightNav extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EdgeToEdgeStyleLightNav INSTANCE = new EdgeToEdgeStyleLightNav();

    @Override
    public Object invoke(Object arg1) {
        this.apply((EdgeToEdge.WindowStyleParams) arg1);
        return kotlin.Unit.INSTANCE;
    }

    public final void apply(EdgeToEdge.WindowStyleParams params) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "$this$null");
        params.window().setStatusBarColor(0);
        params.controller().setAppearanceLightStatusBars(!params.isDark());
        // Color.parseColor reads these eight-digit strings as ARGB, so both tints are partly
        // transparent; the light-mode tint pairs with the light navigation appearance set on the
        // next line.
        params.window().setNavigationBarColor(Color.parseColor(!params.isDark() ? "#bbffffff" : "#22000000"));
        params.controller().setAppearanceLightNavigationBars(!params.isDark());
    }

    EdgeToEdgeStyleLightNav() {
        super(1);
    }
}
