/*
 * Gesture callbacks that drag a view horizontally with the finger. On release or fling the view
 * either animates back to 0 or slides off screen and then passes itself to onDismiss. Left and
 * right can each be disallowed, which clamps the drag and blocks flings that way.
 */
package app.context;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
   final View view;
   final boolean allowLeft;
   final boolean allowRight;
   final kotlin.jvm.functions.Function1 onDismiss;

   SwipeGestureListener(View view, boolean allowLeft, boolean allowRight, kotlin.jvm.functions.Function1 onDismiss) {
      super();
      this.view = view;
      this.allowLeft = allowLeft;
      this.allowRight = allowRight;
      this.onDismiss = onDismiss;
   }

   private final void resetPosition() {
      this.view.animate().translationX(0.0F);
   }

   /**
    * Slides by the root view's width, or 5000 px when there is no root, in the sign of velocityX
    * over 200 ms; onDismiss runs when the animation ends.
    */
   private final void animateDismiss(float velocityX) {
      ViewPropertyAnimator animator = this.view.animate();
      float direction = Math.signum(velocityX);
      View rootView = this.view.getRootView();
      animator.translationXBy(direction * (float)(rootView != null ? rootView.getWidth() : 5000)).setDuration(200L).withEndAction(new Runnable() {
         @Override
         public void run() {
            notifyDismissed(onDismiss, view);
         }
      });
   }

   private static final void notifyDismissed(kotlin.jvm.functions.Function1 onDismiss, View view) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this_swipeToDismiss");
      onDismiss.invoke(view);
   }

   /**
    * Under 10 dp of drag the view always settles back. A release with velocity of at least 100
    * dismisses in its direction if that direction is allowed. A slower one dismisses only past 70%
    * of the width: 300 px dragged on a 400 px view gives 0.75 and dismisses.
    */
   public final void onSwipeReleased(float velocityX) {
      float distance = Math.abs(this.view.getTranslationX());
      Context context = this.view.getContext();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      if (distance < ContextUtilsKt.dpToPx(10, context)) {
         this.resetPosition();
      } else {
         if (!(Math.abs(velocityX) < 100.0F)) {
            // Positive velocity needs allowRight and negative velocity needs allowLeft; otherwise
            // the view settles back.
            if ((velocityX <= 0.0F || this.allowRight) && (velocityX >= 0.0F || this.allowLeft)) {
               this.animateDismiss(velocityX);
               return;
            }

            this.resetPosition();
            return;
         }

         // Slow release: dismiss only when dragged far enough
         if (this.view.getWidth() != 0 && Math.abs(this.view.getTranslationX()) / (float)this.view.getWidth() > 0.7F) {
            // The sign of the translation stands in for velocity, so the slide continues the way
            // the view was dragged; onScroll has already kept that side an allowed one.
            this.animateDismiss(Math.signum(this.view.getTranslationX()));
         } else {
            this.resetPosition();
         }
      }

   }

   /**
    * Claiming the down event lets the detector report the scroll and fling that follow.
    */
   @Override
   public boolean onDown(MotionEvent e) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
      return true;
   }

   @Override
   public boolean onSingleTapUp(MotionEvent e) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
      return this.view.performClick();
   }

   /**
    * Translation follows the total raw offset from the down event, not the per-call distanceX,
    * clamped to 0 on a disallowed side: with allowLeft false, dx of -50 gives 0. A null first
    * event returns false.
    */
   @Override
   public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e2, "e2");
      if (e1 == null) {
         return false;
      } else {
         float dx = e2.getRawX() - e1.getRawX();
         float minTranslation = this.allowLeft ? Float.NEGATIVE_INFINITY : 0.0F;
         float maxTranslation = this.allowRight ? Float.POSITIVE_INFINITY : 0.0F;
         this.view.setTranslationX(kotlin.ranges.RangesKt.coerceIn(dx, minTranslation, maxTranslation));
         return true;
      }
   }

   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e2, "e2");
      this.onSwipeReleased(velocityX);
      return true;
   }
}
