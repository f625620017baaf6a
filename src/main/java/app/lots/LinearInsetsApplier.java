package app.lots;

import android.widget.LinearLayout;

import androidx.core.graphics.Insets;

import app.context.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registered for system-bar and IME insets on the controls layout; only insets.bottom is applied, as
 * padding, and the other sides are passed null.
 */
final class LinearInsetsApplier extends Lambda implements Function2 {
    public static final LinearInsetsApplier INSTANCE = new LinearInsetsApplier();

    LinearInsetsApplier() {
        super(2);
    }

    public final void apply(LinearLayout controls, Insets insets) {
        Intrinsics.checkNotNullParameter(controls, "$this$onInsetsFromSystemBarsAndIme");
        Intrinsics.checkNotNullParameter(insets, "it");
        ViewExtensionsKt.applyPaddingOffsetsWithDefaults(controls, null, null, null, insets.bottom, 7, null);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        apply((LinearLayout) obj, (Insets) obj2);
        return Unit.INSTANCE;
    }
}
