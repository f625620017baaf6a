package app.context;

/**
 * Built-in style for API 29+. Both bars are fully transparent (colour 0). Both controller calls
 * receive true only outside dark mode.
 */
final class EdgeToEdgeStyleDefault extends c7.t_2 implements b7.l_2 {
    public static final EdgeToEdgeStyleDefault INSTANCE = new EdgeToEdgeStyleDefault();

    @Override
    public Object s(Object arg1) {
        this.apply((EdgeToEdge.WindowStyleParams) arg1);
        return o6.h0_2.a;
    }

    public final void apply(EdgeToEdge.WindowStyleParams params) {
        c7.s_2.e(params, "$this$null");
        params.window().setStatusBarColor(0);
        params.window().setNavigationBarColor(0);
        params.controller().c(!params.isDark());
        params.controller().b(!params.isDark());
    }

    EdgeToEdgeStyleDefault() {
        super(1);
    }
}
