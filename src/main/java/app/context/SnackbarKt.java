/*
 * Adjusts Material Snackbar behaviour: fades a snackbar as it is swiped sideways and offsets it
 * above the navigation bar and keyboard. It also hands a dismiss action to
 * LifecycleCoroutineKt.runOnDestroy. Dismissal waits until the snackbar's view is attached, using
 * a listener that fires on the first attach. Cleanup runs through addDismissAction, whose callback
 * runs once and then removes itself; the fade listener is removed there.
 */
package app.context;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

public abstract class SnackbarKt {
   /**
    * Sets alpha from the horizontal translation on every pre-draw pass until the snackbar is
    * dismissed.
    */
   public static final void followTransitionWithAlpha(Snackbar snackbar) {
      addPreDrawAlphaFollower(snackbar);
   }

   /**
    * Keeps the snackbar's vertical offset in step with navigation bar and keyboard insets,
    * measured against baseView.
    */
   public static final void translateWithInsets(Snackbar snackbar, View baseView) {
      applyInsetsTranslation(snackbar, baseView);
   }

   public static final Snackbar dismissOnLifecycleEvent(Snackbar snackbar, androidx.lifecycle.Lifecycle lifecycle) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snackbar, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
      // Held weakly so the lifecycle observer does not keep the snackbar alive
      final WeakReference<Snackbar> snackbarRef = new WeakReference<>(snackbar);
      // If the snackbar has already been collected when the action runs, nothing happens.
      final class ShowIfAttachedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         ShowIfAttachedAction() {
            super(0);
         }

         public final void showIfAttached() {
            Snackbar it = snackbarRef.get();
            if (it != null) {
               showWhenAttached(it);
            }

         }

         @Override
         public Object invoke() {
            this.showIfAttached();
            return kotlin.Unit.INSTANCE;
         }
      }
      // The action given to runOnDestroy dismisses the snackbar through showWhenAttached; the same
      // snackbar is returned for chaining.
      LifecycleCoroutineKt.runOnDestroy(lifecycle, new ShowIfAttachedAction());
      return snackbar;
   }

   /**
    * Dismisses at once when the snackbar is shown or its view is already attached; otherwise it
    * waits for the first attach.
    */
   public static final void showWhenAttached(final Snackbar snackbar) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snackbar, "<this>");
      if (snackbar.isShown()) {
         snackbar.dismiss();
      } else {
         final View snackbarView = snackbar.getView();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(snackbarView, "getView(...)");
         if (androidx.core.view.ViewCompat.isAttachedToWindow(snackbarView)) {
            snackbar.dismiss();
         } else {
            snackbarView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
               @Override
               public void onViewAttachedToWindow(View v) {
                  // Removing itself first makes the listener fire on the first attach only.
                  snackbarView.removeOnAttachStateChangeListener(this);
                  snackbar.dismiss();
               }

               @Override
               public void onViewDetachedFromWindow(View v) {
               }
            });
         }

      }
   }

   /**
    * The pre-draw listener is added to the view's current tree observer; on dismiss it is removed
    * and alpha goes back to 1.
    */
   private static final void addPreDrawAlphaFollower(final Snackbar snackbar) {
      final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> alphaFollowsTranslation(snackbar);
      final ViewTreeObserver treeObserver = snackbar.getView().getViewTreeObserver();
      treeObserver.addOnPreDrawListener(preDrawListener);
      final class RestoreAlphaAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         RestoreAlphaAction() {
            super(0);
         }

         public final void restoreAlpha() {
            snackbar.getView().setAlpha(1.0F);
            ViewTreeObserver observer;
            if (treeObserver.isAlive()) {
               observer = treeObserver;
            } else {
               observer = null;
            }

            // A dead observer can no longer be used, so fall back to the view's current one
            if (observer == null) {
               observer = snackbar.getView().getViewTreeObserver();
            }

            observer.removeOnPreDrawListener(preDrawListener);
         }

         @Override
         public Object invoke() {
            this.restoreAlpha();
            return kotlin.Unit.INSTANCE;
         }
      }
      kotlin.jvm.functions.Function0 restoreAction = new RestoreAlphaAction();
      addDismissAction(snackbar, restoreAction);
   }

   /**
    * Alpha is 1 minus fractionOf the translation within 0 to 70% of the width, with the fraction
    * clamped to 0..1, so alpha also stays in 0..1; at a 400 px width that range is 0..280 px.
    */
   private static final boolean alphaFollowsTranslation(Snackbar snackbar) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snackbar, "$this_followTransitionWithAlpha");
      View view = snackbar.getView();
      Number width = snackbar.getView().getWidth();
      // A zero or negative width, as before layout, leaves alpha at 1 and avoids an empty range.
      if (width.intValue() <= 0) {
         width = null;
      }

      float alpha;
      if (width != null) {
         alpha = 1.0F - kotlin.ranges.RangesKt.coerceIn(ContextUtilsKt.fractionOf(kotlin.ranges.RangesKt.rangeTo(0.0F, (float)width.intValue() * 0.7F), snackbar.getView().getTranslationX()), 0.0F, 1.0F);
      } else {
         alpha = 1.0F;
      }

      view.setAlpha(alpha);
      // Returning true lets the pending draw go ahead.
      return true;
   }

   private static final void applyInsetsTranslation(Snackbar snackbar, final View baseView) {
      // Navigation bar and IME insets are handled together.
      int insetsTypeMask = WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.ime();
      final class InsetsTranslationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
         InsetsTranslationAction() {
            super(2);
         }

         public final void applyTranslation(View view, androidx.core.graphics.Insets insets) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this$onInsets");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insets, "insets");
            float translationY;
            // Once laid out, the view is moved so its bottom sits 8 dp above the inset edge of
            // baseView. Example: baseView 2000 px high, view bottom 1900, inset 120 and 8 dp = 24
            // px gives 100 - 144 = -44, so the view moves 44 px up. Before layout it is raised
            // only by the inset.
            if (view.isLaidOut()) {
               int baseBottomDistance = baseView.getHeight() - view.getBottom();
               int insetsBottomDistance = insets.bottom;
               Context context = view.getContext();
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
               translationY = baseBottomDistance - (insetsBottomDistance + ContextUtilsKt.dpToPx(8, context));
            } else {
               translationY = -(float)insets.bottom;
            }

            view.setTranslationY(translationY);
         }

         @Override
         public Object invoke(Object p1, Object p2) {
            this.applyTranslation((View)p1, (androidx.core.graphics.Insets)p2);
            return kotlin.Unit.INSTANCE;
         }
      }
      ViewExtensionsKt.applyInsetsListener(snackbar.getView(), insetsTypeMask, new InsetsTranslationAction());
      // Requesting insets makes the listener run now instead of waiting for the next inset change.
      androidx.core.view.ViewCompat.requestApplyInsets(snackbar.getView());
   }

   /**
    * Runs action on the first dismissal only, because the callback removes itself after running.
    * addCallback returns the same snackbar, hence the cast.
    */
   public static final Snackbar addDismissAction(final Snackbar snackbar, final kotlin.jvm.functions.Function0 action) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snackbar, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
      BaseTransientBottomBar callback = snackbar.addCallback(new BaseTransientBottomBar.BaseCallback() {
         @Override
         public void onDismissed(Object transientBottomBar, int event) {
            handleDismissed((Snackbar)transientBottomBar, event);
         }

         public void handleDismissed(Snackbar transientBottomBar, int event) {
            action.invoke();
            snackbar.removeCallback(this);
         }
      });
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callback, "addCallback(...)");
      return (Snackbar)callback;
   }
}
