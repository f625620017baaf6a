/*
 * Installs swipe-to-dismiss on a view. A touch listener feeds events to a GestureDetectorCompat
 * backed by SwipeGestureListener, which moves the view and decides between settling it back and
 * dismissing it. The touch listener also settles the view on a release or cancel that the detector
 * left unhandled. It reports touch start and end through an optional callback.
 */
package app.context;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeDismissHelper {
   public static final SwipeDismissHelper INSTANCE = new SwipeDismissHelper();

   private SwipeDismissHelper() {
   }

   public final void setSwipeToDismiss(View view, boolean allowLeft, boolean allowRight, final kotlin.jvm.functions.Function1 onTouchActive, kotlin.jvm.functions.Function1 onDismiss) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
      final SwipeGestureListener gestureListener = new SwipeGestureListener(view, allowLeft, allowRight, onDismiss);
      final androidx.core.view.GestureDetectorCompat gestureDetector = new androidx.core.view.GestureDetectorCompat(view.getContext(), gestureListener);
      View.OnTouchListener listener = new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            return handleSwipeTouch(gestureDetector, gestureListener, onTouchActive, v, event);
         }
      };
      // Replaces any touch listener already set on the view.
      view.setOnTouchListener(listener);
   }

   private static final boolean handleSwipeTouch(androidx.core.view.GestureDetectorCompat gestureDetector, SwipeGestureListener gestureListener, kotlin.jvm.functions.Function1 onTouchActive, View v, MotionEvent event) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gestureDetector, "$gestureDetector");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gestureListener, "$gestureListener");
      // Zero velocity sends onSwipeReleased down its slow path, where only the dragged distance
      // decides.
      boolean handled = gestureDetector.onTouchEvent(event);
      if (handled) {
         handled = true;
      } else if (event.getActionMasked() == 1 || event.getActionMasked() == 3) {
         // Released or cancelled without a fling: settle the view
         gestureListener.onSwipeReleased(0.0F);
         handled = true;
      }

      // Action codes: 0 is down, 1 up, 3 cancel, 2 move. onTouchActive gets true on down and false
      // on up or cancel; move does nothing.
      switch(event.getActionMasked()) {
      case 0:
         if (onTouchActive != null) {
            onTouchActive.invoke(true);
         }
         break;
      case 1:
      case 3:
         if (onTouchActive != null) {
            onTouchActive.invoke(false);
         }
      case 2:
      }

      return handled;
   }
}
