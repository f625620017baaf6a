package app.lots;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registered for system-bar insets on the lots recycler; applies insets.top and insets.bottom as padding
 * and passes null for the other two sides.
 */
final class RecyclerInsetsApplier extends Lambda implements Function2 {
    public static final RecyclerInsetsApplier INSTANCE = new RecyclerInsetsApplier();

    RecyclerInsetsApplier() {
        super(2);
    }

    public final void apply(RecyclerView recycler, Insets insets) {
        Intrinsics.checkNotNullParameter(recycler, "$this$onInsetsFromSystemBars");
        Intrinsics.checkNotNullParameter(insets, "it");
        ViewExtensionsKt.applyPaddingOffsetsWithDefaults(recycler, null, insets.top, null, insets.bottom, 5, null);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        apply((RecyclerView) obj, (Insets) obj2);
        return Unit.INSTANCE;
    }
}
