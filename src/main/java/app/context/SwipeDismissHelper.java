package app.context;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeDismissHelper {
   public static final SwipeDismissHelper INSTANCE = new SwipeDismissHelper();

   private SwipeDismissHelper() {
   }

   /**
    * Replaces any touch listener already set on the view.
    */
   public final void setSwipeToDismiss(View view, boolean allowLeft, boolean allowRight, final b7.l_2 onTouchActive, b7.l_2 onDismiss) {
      c7.s_2.e(view, "<this>");
      c7.s_2.e(onDismiss, "onDismiss");
      final SwipeGestureListener gestureListener = new SwipeGestureListener(view, allowLeft, allowRight, onDismiss);
      final androidx.core.view.o_2 gestureDetector = new androidx.core.view.o_2(view.getContext(), gestureListener);
      View.OnTouchListener listener = new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            return handleSwipeTouch(gestureDetector, gestureListener, onTouchActive, v, event);
         }
      };
      view.setOnTouchListener(listener);
   }

   private static final boolean handleSwipeTouch(androidx.core.view.o_2 $gestureDetector, SwipeGestureListener $gestureListener, b7.l_2 $onTouchActive, View v, MotionEvent event) {
      c7.s_2.e($gestureDetector, "$gestureDetector");
      c7.s_2.e($gestureListener, "$gestureListener");
      boolean handled = $gestureDetector.a(event);
      // Up (1) and cancel (3) count as handled even when the detector ignores them.
      if (handled) {
         handled = true;
      } else if (event.getActionMasked() == 1 || event.getActionMasked() == 3) {
         // Released or cancelled without a fling: settle the view
         $gestureListener.onSwipeReleased(0.0F);
         handled = true;
      }

      // onTouchActive gets true on down (0) and false on up or cancel; moves (2) never notify it.
      switch(event.getActionMasked()) {
      case 0:
         if ($onTouchActive != null) {
            $onTouchActive.s(true);
         }
         break;
      case 1:
      case 3:
         if ($onTouchActive != null) {
            $onTouchActive.s(false);
         }
      case 2:
      }

      return handled;
   }
}
