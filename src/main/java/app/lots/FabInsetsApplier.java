package app.lots;

import androidx.core.graphics.Insets;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.context.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registered for system-bar insets on the trigger FAB; insets.bottom is applied as a margin rather than
 * padding, and the other sides are passed null.
 */
final class FabInsetsApplier extends Lambda implements Function2 {
    public static final FabInsetsApplier INSTANCE = new FabInsetsApplier();

    FabInsetsApplier() {
        super(2);
    }

    public final void apply(FloatingActionButton fab, Insets insets) {
        Intrinsics.checkNotNullParameter(fab, "$this$onInsetsFromSystemBars");
        Intrinsics.checkNotNullParameter(insets, "it");
        ViewExtensionsKt.applyMarginOffsetsWithDefaults(fab, null, null, null, insets.bottom, 7, null);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        apply((FloatingActionButton) obj, (Insets) obj2);
        return Unit.INSTANCE;
    }
}
