/*
 * Applies the top and bottom system-bar insets to a RecyclerView as margin offsets. It is the only
 * applier here that sets two sides, and invoke casts the arguments and forwards them to apply.
 */
package app.control;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RecyclerInsetsApplier extends Lambda implements Function2 {
    public static final RecyclerInsetsApplier INSTANCE = new RecyclerInsetsApplier();

    RecyclerInsetsApplier() {
        super(2);
    }

    public final void apply(RecyclerView recyclerView, Insets insets) {
        // Mask 5 (1+4) defaults the first and third offsets, so the top and bottom values are the
        // two supplied.
        ViewExtensionsKt.applyMarginOffsetsWithDefaults(recyclerView, null, Integer.valueOf(insets.top), null, Integer.valueOf(insets.bottom), 5, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        apply((RecyclerView) o, (Insets) o1);
        return Unit.INSTANCE;
    }
}
