package app.lots;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

import extensions.ViewInsetsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registered for system-bar insets on the lots recycler; applies insets.b and insets.d as padding
 * and passes null for the other two sides.
 */
final class RecyclerInsetsApplier extends Lambda implements Function2 {
    public static final RecyclerInsetsApplier INSTANCE = new RecyclerInsetsApplier();

    RecyclerInsetsApplier() {
        super(2);
    }

    public final void a(RecyclerView recycler, Insets insets) {
        Intrinsics.e(recycler, "$this$onInsetsFromSystemBars");
        Intrinsics.e(insets, "it");
        ViewInsetsKt.applyPaddingOffsets(recycler, null, insets.b, null, insets.d, 5, null);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        a((RecyclerView) obj, (Insets) obj2);
        return Unit.INSTANCE;
    }
}
