/*
 * Insets callback for the floating action button, kept as one shared instance, that raises the
 * button by the bottom system-bar inset.
 */
package app.palette;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.context.ViewExtensionsKt;

final class FabInsetsHandler extends Lambda implements Function2 {
    public static final FabInsetsHandler INSTANCE = new FabInsetsHandler();

    FabInsetsHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Untyped bridge required by Function2; it casts its arguments and forwards them to the
        // typed overload.
        invoke((FloatingActionButton) obj, (Insets) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatingActionButton fab, Insets it) {
        Intrinsics.checkNotNullParameter(fab, "$this$onInsetsFromSystemBars");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the bottom offset is given, taken from the bar inset; the other three sides are
        // passed as null.
        ViewExtensionsKt.applyMarginOffsetsWithDefaults(fab, null, null, null, Integer.valueOf(it.bottom), 7, null);
    }
}
