package app.context;

import android.graphics.Color;

/**
 * Built-in style for API 26–28. The navigation bar is white with alpha bb in light mode and black
 * with alpha 22 in dark mode. Both controller calls receive true only outside dark mode.
 */
final class EdgeToEdgeStyleLightNav extends c7.t_2 implements b7.l_2 {
    public static final EdgeToEdgeStyleLightNav INSTANCE = new EdgeToEdgeStyleLightNav();

    @Override
    public Object s(Object arg1) {
        this.apply((EdgeToEdge.WindowStyleParams) arg1);
        return o6.h0_2.a;
    }

    public final void apply(EdgeToEdge.WindowStyleParams params) {
        c7.s_2.e(params, "$this$null");
        params.window().setStatusBarColor(0);
        params.controller().c(!params.isDark());
        params.window().setNavigationBarColor(Color.parseColor(!params.isDark() ? "#bbffffff" : "#22000000"));
        params.controller().b(!params.isDark());
    }

    EdgeToEdgeStyleLightNav() {
        super(1);
    }
}
