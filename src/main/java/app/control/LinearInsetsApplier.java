/*
 * Applies the bottom inset to a LinearLayout as a bottom margin offset. DiceRollScreen passes the
 * shared INSTANCE to onInsetsFromSystemBarsAndIme, so the inset received covers the IME as well as
 * the system bars.
 */
package app.control;

import android.widget.LinearLayout;

import androidx.core.graphics.Insets;

import app.context.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class LinearInsetsApplier extends Lambda implements Function2 {
    public static final LinearInsetsApplier INSTANCE = new LinearInsetsApplier();

    LinearInsetsApplier() {
        super(2);
    }

    public final void apply(LinearLayout linearLayout, Insets insets) {
        // Mask 7 (1+2+4) defaults the first three offsets, leaving insets.bottom as the only value
        // supplied.
        ViewExtensionsKt.applyMarginOffsetsWithDefaults(linearLayout, null, null, null, Integer.valueOf(insets.bottom), 7, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        apply((LinearLayout) o, (Insets) o1);
        return Unit.INSTANCE;
    }
}
