/*
 * Applies the system-bar top inset as the top padding of an AppBarLayout; one shared, stateless
 * instance serves as the inset callback, and invoke casts its arguments and delegates to
 * applyInsets.
 */
package app.editor;

import androidx.core.graphics.Insets;

import app.context.ViewExtensionsKt;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TopInsetsListener extends Lambda implements Function2 {
   public static final TopInsetsListener INSTANCE_TOP = new TopInsetsListener();

   TopInsetsListener() {
      super(2);
   }

   public final void applyInsets(AppBarLayout view, Insets insets) {
      Intrinsics.checkNotNullParameter(view, "$this$onInsetsFromSystemBars");
      Intrinsics.checkNotNullParameter(insets, "it");
      // Mask 13 (1+4+8) leaves the first, third and fourth offsets at their defaults, so only the
      // second offset, the top inset, is set.
      ViewExtensionsKt.applyPaddingOffsetsWithDefaults(view, null, insets.top, null, null, 13, null);
   }

   @Override
   public Object invoke(Object view, Object insets) {
      applyInsets((AppBarLayout)view, (Insets)insets);
      return Unit.INSTANCE;
   }
}
