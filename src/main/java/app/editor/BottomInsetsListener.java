/*
 * Applies the system-bar and keyboard bottom inset as the bottom padding of a LinearLayout; one
 * shared, stateless instance serves as the inset callback, and invoke casts its arguments and
 * delegates to applyInsets.
 */
package app.editor;

import android.widget.LinearLayout;

import androidx.core.graphics.Insets;

import app.context.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BottomInsetsListener extends Lambda implements Function2 {
   public static final BottomInsetsListener INSTANCE_BOTTOM = new BottomInsetsListener();

   BottomInsetsListener() {
      super(2);
   }

   public final void applyInsets(LinearLayout view, Insets insets) {
      Intrinsics.checkNotNullParameter(view, "$this$onInsetsFromSystemBarsAndIme");
      Intrinsics.checkNotNullParameter(insets, "it");
      // Mask 7 (binary 111) leaves the first three offsets at their defaults, so only the fourth
      // offset, the bottom inset, is set.
      ViewExtensionsKt.applyPaddingOffsetsWithDefaults(view, null, null, null, insets.bottom, 7, null);
   }

   @Override
   public Object invoke(Object view, Object insets) {
      applyInsets((LinearLayout)view, (Insets)insets);
      return Unit.INSTANCE;
   }
}
