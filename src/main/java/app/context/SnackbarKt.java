package app.context;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

/**
 * Extension helpers for a Snackbar; each public one takes the snackbar as its first argument.
 */
public abstract class SnackbarKt {
   public static final void followTransitionWithAlpha(Snackbar $this$followTransitionWithAlpha) {
      addPreDrawAlphaFollower($this$followTransitionWithAlpha);
   }

   public static final void translateWithInsets(Snackbar $this$translateWithInsets, View baseView) {
      applyInsetsTranslation($this$translateWithInsets, baseView);
   }

   /**
    * Registers an action with runOnDestroy and returns the same snackbar so calls can be chained.
    */
   public static final Snackbar dismissOnLifecycleEvent(Snackbar $this$dismissOnLifecycleEvent, androidx.lifecycle.Lifecycle lifecycle) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$dismissOnLifecycleEvent, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
      // Held weakly so the lifecycle observer does not keep the snackbar alive
      final WeakReference<Snackbar> snackbar = new WeakReference<>($this$dismissOnLifecycleEvent);
      final class ShowIfAttachedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         ShowIfAttachedAction() {
            super(0);
         }

         public final void showIfAttached() {
            Snackbar it = snackbar.get();
            // If the snackbar has already been collected, the action does nothing.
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
      LifecycleCoroutineKt.runOnDestroy(lifecycle, new ShowIfAttachedAction());
      return $this$dismissOnLifecycleEvent;
   }

   /**
    * Dismisses at once when the snackbar is shown or its view is already attached; otherwise it
    * waits for the first attach.
    */
   public static final void showWhenAttached(final Snackbar $this$showWhenAttached) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$showWhenAttached, "<this>");
      if ($this$showWhenAttached.isShown()) {
         $this$showWhenAttached.dismiss();
      } else {
         final View snackbarView = $this$showWhenAttached.getView();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(snackbarView, "getView(...)");
         if (androidx.core.view.ViewCompat.isAttachedToWindow(snackbarView)) {
            $this$showWhenAttached.dismiss();
         } else {
            snackbarView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
               @Override
               public void onViewAttachedToWindow(View v) {
                  // The listener removes itself first, so it fires only once even if the view is
                  // attached again later.
                  snackbarView.removeOnAttachStateChangeListener(this);
                  $this$showWhenAttached.dismiss();
               }

               @Override
               public void onViewDetachedFromWindow(View v) {
               }
            });
         }

      }
   }

   /**
    * Sets the view's alpha on every pre-draw from its horizontal offset; the listener stays until
    * the dismiss action restores full opacity.
    */
   private static final void addPreDrawAlphaFollower(final Snackbar $this$addPreDrawAlphaFollower) {
      final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> followTransitionWithAlpha$addPreDrawAlphaFollower$lambda$2$lambda$0($this$addPreDrawAlphaFollower);
      final ViewTreeObserver treeObserver = $this$addPreDrawAlphaFollower.getView().getViewTreeObserver();
      treeObserver.addOnPreDrawListener(preDrawListener);
      final class RestoreAlphaAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         RestoreAlphaAction() {
            super(0);
         }

         public final void restoreAlpha() {
            // Opacity is reset before the listener is removed, so the view never stays partly
            // faded.
            $this$addPreDrawAlphaFollower.getView().setAlpha(1.0F);
            ViewTreeObserver observer;
            if (treeObserver.isAlive()) {
               observer = treeObserver;
            } else {
               observer = null;
            }

            // A dead observer can no longer be used, so fall back to the view's current one
            if (observer == null) {
               observer = $this$addPreDrawAlphaFollower.getView().getViewTreeObserver();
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
      addDismissAction($this$addPreDrawAlphaFollower, restoreAction);
   }

   private static final boolean followTransitionWithAlpha$addPreDrawAlphaFollower$lambda$2$lambda$0(Snackbar $this_addPreDrawAlphaFollower) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this_addPreDrawAlphaFollower, "$this_followTransitionWithAlpha");
      View view = $this_addPreDrawAlphaFollower.getView();
      // A width of zero or less, as before layout, leaves the view fully opaque.
      Number width = $this_addPreDrawAlphaFollower.getView().getWidth();
      if (width.intValue() <= 0) {
         width = null;
      }

      float alpha;
      if (width != null) {
         // The fade range runs from 0 to 70% of the width, e.g. 0 to 700 px for a view 1000 px
         // wide.
         alpha = 1.0F - kotlin.ranges.RangesKt.coerceIn(ContextUtilsKt.fractionOf(kotlin.ranges.RangesKt.rangeTo(0.0F, (float)width.intValue() * 0.7F), $this_addPreDrawAlphaFollower.getView().getTranslationX()), 0.0F, 1.0F);
      } else {
         alpha = 1.0F;
      }

      view.setAlpha(alpha);
      // Returning true lets the current frame draw.
      return true;
   }

   private static final void applyInsetsTranslation(Snackbar $this$applyInsetsTranslation, final View baseView) {
      // Both inset types are combined, so the translation reacts to either one.
      int insetsTypeMask = WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.ime();
      final class InsetsTranslationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
         InsetsTranslationAction() {
            super(2);
         }

         public final void applyTranslation(View view, androidx.core.graphics.Insets insets) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this$onInsets");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insets, "insets");
            float translationY;
            // After layout, the view is moved so its bottom sits 8 dp above the inset. With base
            // height 2000, bottom 1900, inset 48 and 8 dp = 24 px, the offset is 100 - 72 = 28.
            if (view.isLaidOut()) {
               int baseBottomDistance = baseView.getHeight() - view.getBottom();
               int insetsBottomDistance = insets.bottom;
               Context context = view.getContext();
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
               translationY = baseBottomDistance - (insetsBottomDistance + ContextUtilsKt.dpToPx(8, context));
            } else {
               // Before layout the distances are unknown, so only the inset is applied.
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
      ViewExtensionsKt.applyInsetsListener($this$applyInsetsTranslation.getView(), insetsTypeMask, new InsetsTranslationAction());
      androidx.core.view.ViewCompat.requestApplyInsets($this$applyInsetsTranslation.getView());
   }

   /**
    * The callback runs the action and then passes itself to X; the result of u is returned as a
    * Snackbar.
    */
   public static final Snackbar addDismissAction(final Snackbar $this$addDismissAction, final kotlin.jvm.functions.Function0 action) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$addDismissAction, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
      BaseTransientBottomBar callback = $this$addDismissAction.addCallback(new BaseTransientBottomBar.BaseCallback() {
         @Override
         public void onDismissed(Object transientBottomBar, int event) {
            handleDismissed((Snackbar)transientBottomBar, event);
         }

         public void handleDismissed(Snackbar transientBottomBar, int event) {
            action.invoke();
            $this$addDismissAction.removeCallback(this);
         }
      });
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callback, "addCallback(...)");
      return (Snackbar)callback;
   }
}
