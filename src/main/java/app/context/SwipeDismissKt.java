/*
 * Maps start and end swipe permissions to left and right from the view's layout direction, then
 * installs swipe-to-dismiss through SwipeDismissHelper.
 */
package app.context;

import android.view.View;

public abstract class SwipeDismissKt {
   /**
    * Mask bits 1 and 2 allow both directions by default, and bit 4 leaves onTouchActive null.
    */
   public static void setupSwipeToDismiss$default(View view, boolean allowSwipeStart, boolean allowSwipeEnd, kotlin.jvm.functions.Function1 onTouchActive, kotlin.jvm.functions.Function1 onDismiss, int mask, Object marker) {
      if ((mask & 1) != 0) {
         allowSwipeStart = true;
      }

      if ((mask & 2) != 0) {
         allowSwipeEnd = true;
      }

      if ((mask & 4) != 0) {
         onTouchActive = null;
      }

      setupSwipeToDismiss(view, allowSwipeStart, allowSwipeEnd, onTouchActive, onDismiss);
   }

   public static final void setupSwipeToDismiss(View view, boolean allowSwipeStart, boolean allowSwipeEnd, kotlin.jvm.functions.Function1 onTouchActive, kotlin.jvm.functions.Function1 onDismiss) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
      // Only onDismiss is required. Example: in RTL with only start allowed, the helper gets
      // allowLeft false and allowRight true.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
      // Start/end map to left/right in LTR layouts and are swapped in RTL
      SwipeDismissHelper.INSTANCE.setSwipeToDismiss(view, view.getLayoutDirection() == 0 ? allowSwipeStart : allowSwipeEnd, view.getLayoutDirection() == 0 ? allowSwipeEnd : allowSwipeStart, onTouchActive, onDismiss);
   }
}
