/*
 * Applies the top system-bar inset to an AppBarLayout as a top margin offset. DiceRollScreen
 * passes the single stateless INSTANCE to onInsetsFromSystemBars, and invoke casts the two
 * arguments and forwards them to apply.
 */
package app.control;

import androidx.core.graphics.Insets;

import app.context.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.appbar.AppBarLayout;

final class AppBarInsetsApplier extends Lambda implements Function2 {
    public static final AppBarInsetsApplier INSTANCE = new AppBarInsetsApplier();

    AppBarInsetsApplier() {
        super(2);
    }

    public final void apply(AppBarLayout appBarLayout, Insets insets) {
        // Mask 13 (1+4+8) marks the first, third and fourth offsets as defaulted, so insets.top is
        // the only value supplied.
        ViewExtensionsKt.applyMarginOffsetsWithDefaults(appBarLayout, null, Integer.valueOf(insets.top), null, null, 13, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        apply((AppBarLayout) o, (Insets) o1);
        return Unit.INSTANCE;
    }
}
