/*
 * Default style for API 29 and up. It makes the status and navigation bars fully transparent and
 * turns on the light appearance for both bars, which gives dark icons, whenever the activity is
 * not in dark mode.
 */
package app.context;

final class EdgeToEdgeStyleDefault extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EdgeToEdgeStyleDefault INSTANCE = new EdgeToEdgeStyleDefault();

    @Override
    public Object invoke(Object arg1) {
        this.apply((EdgeToEdge.WindowStyleParams) arg1);
        return kotlin.Unit.INSTANCE;
    }

    public final void apply(EdgeToEdge.WindowStyleParams params) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "$this$null");
        params.window().setStatusBarColor(0);
        params.window().setNavigationBarColor(0);
        params.controller().setAppearanceLightStatusBars(!params.isDark());
        params.controller().setAppearanceLightNavigationBars(!params.isDark());
    }

    EdgeToEdgeStyleDefault() {
        super(1);
    }
}
