/*
 * Adapts layout inflation to a two-argument function: given a parent and a layout resource id, it
 * inflates that layout from the parent's context, while invoke unboxes the generic arguments and
 * forwards them to inflateItem.
 */
package billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemViewInflater extends Lambda implements Function2 {
    public static final ItemViewInflater INSTANCE = new ItemViewInflater();

    public ItemViewInflater() {
        super(2);
    }

    public final View inflateItem(ViewGroup parent, int layoutId) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false so the parent's layout params apply but the view is not added to
        // the parent; the list adds it later.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…          false\n        )");
        return inflate;
    }

    @Override
    public Object invoke(Object parent, Object layoutId) {
        return inflateItem((ViewGroup) parent, ((Number) layoutId).intValue());
    }
}
