/*
 * Default style for API 23 to 25. It clears the status bar color and uses the light status bar
 * appearance outside dark mode. The navigation bar gets the translucent window flag instead of a
 * color.
 */
package app.context;

final class EdgeToEdgeStyleLight extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EdgeToEdgeStyleLight INSTANCE = new EdgeToEdgeStyleLight();

    @Override
    public Object invoke(Object arg1) {
        this.apply((EdgeToEdge.WindowStyleParams) arg1);
        return kotlin.Unit.INSTANCE;
    }

    public final void apply(EdgeToEdge.WindowStyleParams params) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "$this$null");
        params.window().setStatusBarColor(0);
        params.controller().setAppearanceLightStatusBars(!params.isDark());
        // translucent navigation bar
        params.window().addFlags(134217728);
    }

    EdgeToEdgeStyleLight() {
        super(1);
    }
}
