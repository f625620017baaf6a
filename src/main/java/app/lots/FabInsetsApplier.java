package app.lots;

import androidx.core.graphics.Insets;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import extensions.ViewInsetsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registered for system-bar insets on the trigger FAB; insets.d is applied as a margin rather than
 * padding, and the other sides are passed null.
 */
final class FabInsetsApplier extends Lambda implements Function2 {
    public static final FabInsetsApplier INSTANCE = new FabInsetsApplier();

    FabInsetsApplier() {
        super(2);
    }

    public final void a(FloatingActionButton fab, Insets insets) {
        Intrinsics.e(fab, "$this$onInsetsFromSystemBars");
        Intrinsics.e(insets, "it");
        ViewInsetsKt.applyMarginOffsets(fab, null, null, null, insets.d, 7, null);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        a((FloatingActionButton) obj, (Insets) obj2);
        return Unit.INSTANCE;
    }
}
