package app.lots;

import androidx.core.graphics.Insets;

import com.google.android.material.appbar.AppBarLayout;

import app.context.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registered for system-bar insets on the app bar; only insets.top is applied, as padding, and the
 * other sides are passed null.
 */
final class AppBarInsetsApplier extends Lambda implements Function2 {
    public static final AppBarInsetsApplier INSTANCE = new AppBarInsetsApplier();

    AppBarInsetsApplier() {
        super(2);
    }

    public final void apply(AppBarLayout appBar, Insets insets) {
        Intrinsics.checkNotNullParameter(appBar, "$this$onInsetsFromSystemBars");
        Intrinsics.checkNotNullParameter(insets, "it");
        ViewExtensionsKt.applyPaddingOffsetsWithDefaults(appBar, null, insets.top, null, null, 13, null);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        apply((AppBarLayout) obj, (Insets) obj2);
        return Unit.INSTANCE;
    }
}
