/*
 * A stateless callback that sets a LinearLayout's bottom padding from the bottom inset, intended
 * for onInsetsFromSystemBarsAndIme.
 */
package app.pricing;

import android.widget.LinearLayout;

import androidx.core.graphics.Insets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.context.ViewExtensionsKt;

final class InsetsBottomListener extends Lambda implements Function2 {
    /**
     * Holds no state, so this single instance can be shared by every view that uses it.
     */
    public static final InsetsBottomListener INSTANCE = new InsetsBottomListener();

    InsetsBottomListener() {
        super(2);
    }

    public final void applyInsets(LinearLayout linearLayout, Insets insets) {
        // The parameter names come from the receiver-lambda form of the call, where the layout is
        // the receiver.
        Intrinsics.checkNotNullParameter(linearLayout, "$this$onInsetsFromSystemBarsAndIme");
        Intrinsics.checkNotNullParameter(insets, "it");
        // Only the bottom offset is given; mask 7 leaves the other sides at their defaults.
        ViewExtensionsKt.applyPaddingOffsetsWithDefaults(linearLayout, null, null, null, insets.bottom, 7, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Both arguments are cast without checks, so a caller passing any other types gets a
        // ClassCastException.
        applyInsets((LinearLayout) o, (Insets) o1);
        return Unit.INSTANCE;
    }
}
