/*
 * A stateless callback that sets an AppBarLayout's top padding from the top inset, intended for
 * onInsetsFromSystemBars.
 */
package app.pricing;

import androidx.core.graphics.Insets;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.context.ViewExtensionsKt;

final class InsetsTopListener extends Lambda implements Function2 {
    /**
     * Holds no state, so this single instance can be shared by every app bar.
     */
    public static final InsetsTopListener INSTANCE = new InsetsTopListener();

    InsetsTopListener() {
        super(2);
    }

    public final void applyInsets(AppBarLayout appBarLayout, Insets insets) {
        // The parameter names come from the receiver-lambda form of the call, where the app bar is
        // the receiver.
        Intrinsics.checkNotNullParameter(appBarLayout, "$this$onInsetsFromSystemBars");
        Intrinsics.checkNotNullParameter(insets, "it");
        // Only the top offset is given; mask 13 leaves the other sides at their defaults.
        ViewExtensionsKt.applyPaddingOffsetsWithDefaults(appBarLayout, null, insets.top, null, null, 13, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Both arguments are cast without checks, so a caller passing any other types gets a
        // ClassCastException.
        applyInsets((AppBarLayout) o, (Insets) o1);
        return Unit.INSTANCE;
    }
}
