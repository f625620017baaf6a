/*
 * Inflates a page row view for the page list adapter from the layout id it is given, using the
 * parent's context so its theme applies.
 */
package app.pagelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageViewFactory extends Lambda implements Function2 {
    /**
     * Stateless, so one shared instance serves every adapter.
     */
    public static final PageViewFactory INSTANCE;

    static {
        INSTANCE = new PageViewFactory();
    }

    public PageViewFactory() {
        super(2);
    }

    public final View createView(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false, so the view gets the parent's layout params without being added;
        // the list adds it later.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(n, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026          false\n        )");
        return inflate;
    }

    @Override
    public Object invoke(final Object o, final Object o1) {
        return createView((ViewGroup) o, ((Number) o1).intValue());
    }
}
