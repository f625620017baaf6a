package app.context;

/**
 * Built-in style for API below 23. Dark windows get a transparent status bar, and light windows
 * get the translucent flag instead. The navigation bar is always made translucent.
 */
final class EdgeToEdgeStyleTransparent extends c7.t_2 implements b7.l_2 {
    public static final EdgeToEdgeStyleTransparent INSTANCE = new EdgeToEdgeStyleTransparent();

    @Override
    public Object s(Object arg1) {
        this.apply((EdgeToEdge.WindowStyleParams) arg1);
        return o6.h0_2.a;
    }

    public final void apply(EdgeToEdge.WindowStyleParams params) {
        c7.s_2.e(params, "$this$null");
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
