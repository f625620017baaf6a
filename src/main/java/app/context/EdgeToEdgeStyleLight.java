package app.context;

/**
 * Built-in style for API 23–25. The status bar is transparent and the navigation bar translucent.
 * controller().c receives true only outside dark mode.
 */
final class EdgeToEdgeStyleLight extends c7.t_2 implements b7.l_2 {
    public static final EdgeToEdgeStyleLight INSTANCE = new EdgeToEdgeStyleLight();

    @Override
    public Object s(Object arg1) {
        this.apply((EdgeToEdge.WindowStyleParams) arg1);
        return o6.h0_2.a;
    }

    public final void apply(EdgeToEdge.WindowStyleParams params) {
        c7.s_2.e(params, "$this$null");
        params.window().setStatusBarColor(0);
        params.controller().c(!params.isDark());
        // translucent navigation bar
        params.window().addFlags(134217728);
    }

    EdgeToEdgeStyleLight() {
        super(1);
    }
}
