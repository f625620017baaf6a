package app.context;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.n1_2;

import java.util.Iterator;

/**
 * Insets listener installed by EdgeToEdge. It pads the view left and right by the insets of
 * insetsType, then dispatches only the top and bottom parts to each direct child.
 */
final class InsetsConsumer extends c7.t_2 implements b7.p_2 {
    final int insetsType;

    @Override
    public Object r(Object arg1, Object arg2) {
        return this.apply((View) arg1, (n1_2) arg2);
    }

    public final n1_2 apply(View view, n1_2 windowInsets) {
        k7.e_2 children;
        c7.s_2.e(windowInsets, "windowInsets");
        androidx.core.graphics.b_2 insets = windowInsets.f(this.insetsType);
        c7.s_2.d(insets, "getInsets(...)");
        c7.s_2.b(view);
        // Example: insets (24, 48, 0, 32) pad the view 24 left and 0 right. Each child then
        // receives (0, 48, 0, 32).
        app.context.ViewExtensionsKt.applyPaddingOffsets(view, insets.a, null, insets.c, null, 10, null);
        // Children only receive the top and bottom insets; left and right are applied as padding here
        n1_2 childInsets = new n1_2.b_2(windowInsets).b(this.insetsType, androidx.core.graphics.b_2.b(0, insets.b, 0, insets.d)).a();
        c7.s_2.d(childInsets, "build(...)");
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        // A view that is not a ViewGroup has no children, so only the padding is applied.
        if (viewGroup != null) {
            children = androidx.core.view.r0_2.a(viewGroup);
        } else {
            children = null;
        }
        if (children != null) {
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                View child = (View) iterator.next();
                androidx.core.view.n0_2.i(child, childInsets);
            }
        }
        // Returning CONSUMED stops further dispatch, since the children were already given their
        // insets explicitly above.
        n1_2 consumed = n1_2.b;
        c7.s_2.d(consumed, "CONSUMED");
        return consumed;
    }

    InsetsConsumer(int insetsType) {
        super(2);
        this.insetsType = insetsType;
    }
}
