/*
 * Applies the bottom system-bar inset to a TextView as padding rather than margin. This moves the
 * text inside the view instead of moving the view, and the shared INSTANCE is handed to
 * onInsetsFromSystemBars.
 */
package app.control;

import android.widget.TextView;

import androidx.core.graphics.Insets;

import app.context.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class TextInsetsApplier extends Lambda implements Function2 {
    public static final TextInsetsApplier INSTANCE = new TextInsetsApplier();

    TextInsetsApplier() {
        super(2);
    }

    public final void apply(TextView textView, Insets insets) {
        // Mask 7 (1+2+4) defaults the first three padding offsets, leaving insets.bottom as the
        // only value supplied.
        ViewExtensionsKt.applyPaddingOffsetsWithDefaults(textView, null, null, null, Integer.valueOf(insets.bottom), 7, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        apply((TextView) o, (Insets) o1);
        return Unit.INSTANCE;
    }
}
