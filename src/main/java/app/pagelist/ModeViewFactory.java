/*
 * Inflates a mode card view for the page list adapter from the layout id it is given, using the
 * parent's context.
 */
package app.pagelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModeViewFactory extends Lambda implements Function2 {
    /**
     * A single stateless instance is shared by every adapter built.
     */
    public static final ModeViewFactory INSTANCE;

    static {
        INSTANCE = new ModeViewFactory();
    }

    public ModeViewFactory() {
        super(2);
    }

    public final View createView(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false, so the parent supplies layout params without adding the view; the
        // list attaches it later.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(n, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026          false\n        )");
        return inflate;
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        return createView((ViewGroup) o, ((Number) o1).intValue());
    }
}
