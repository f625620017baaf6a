/*
 * Window insets listener that splits insets by axis. The view itself takes the left and right
 * amounts as padding offsets, and its direct children get copies that keep only the top and bottom
 * amounts. The insets are then reported as consumed. EdgeToEdge creates one for system bars plus
 * the display cutout.
 */
package app.context;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

import java.util.Iterator;

final class InsetsConsumer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Bit mask of the insets types that are read and rewritten; other types in the insets reach
     * the children unchanged.
     */
    final int insetsType;

    @Override
    public Object invoke(Object arg1, Object arg2) {
        return this.apply((View) arg1, (WindowInsetsCompat) arg2);
    }

    public final WindowInsetsCompat apply(View view, WindowInsetsCompat windowInsets) {
        kotlin.sequences.Sequence children;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        androidx.core.graphics.Insets insets = windowInsets.getInsets(this.insetsType);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        kotlin.jvm.internal.Intrinsics.checkNotNull(view);
        app.context.ViewExtensionsKt.applyPaddingOffsets(view, insets.left, null, insets.right, null);
        // Children only receive the top and bottom insets; left and right are applied as padding here
        WindowInsetsCompat childInsets = new WindowInsetsCompat.Builder(windowInsets).setInsets(this.insetsType, androidx.core.graphics.Insets.of(0, insets.top, 0, insets.bottom)).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childInsets, "build(...)");
        // With system bar insets of left 0, top 48, right 24 and bottom 66, the view gets 24 added
        // on the right and each child is sent 0, 48, 0, 66. A view that is not a ViewGroup has no
        // children, so only the padding step applies.
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null) {
            children = androidx.core.view.ViewGroupKt.getChildren(viewGroup);
        } else {
            children = null;
        }
        if (children != null) {
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                View child = (View) iterator.next();
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(child, childInsets);
            }
        }
        // Returning CONSUMED stops the platform from passing these insets on by itself; the
        // children received them only through the explicit dispatch above.
        WindowInsetsCompat consumed = WindowInsetsCompat.CONSUMED;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(consumed, "CONSUMED");
        return consumed;
    }

    InsetsConsumer(int insetsType) {
        super(2);
        this.insetsType = insetsType;
    }
}
