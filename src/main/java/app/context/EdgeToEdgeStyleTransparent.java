/*
 * Default style for API 21 and 22. In dark mode only the status bar color is cleared; otherwise
 * the translucent status flag is added. The navigation bar always gets the translucent flag, and
 * no icon appearance is set.
 */
package app.context;

final class EdgeToEdgeStyleTransparent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final EdgeToEdgeStyleTransparent INSTANCE = new EdgeToEdgeStyleTransparent();

    @Override
    public Object invoke(Object arg1) {
        this.apply((EdgeToEdge.WindowStyleParams) arg1);
        return kotlin.Unit.INSTANCE;
    }

    public final void apply(EdgeToEdge.WindowStyleParams params) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "$this$null");
        if (params.isDark()) {
            params.window().setStatusBarColor(0);
        } else {
            // translucent status bar
            params.window().addFlags(67108864);
        }
        // translucent navigation bar
        params.window().addFlags(134217728);
    }

    EdgeToEdgeStyleTransparent() {
        super(1);
    }
}
