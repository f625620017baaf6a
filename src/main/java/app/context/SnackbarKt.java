package app.context;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.n1_2;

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
   public static final Snackbar dismissOnLifecycleEvent(Snackbar $this$dismissOnLifecycleEvent, androidx.lifecycle.m_2 lifecycle) {
      c7.s_2.e($this$dismissOnLifecycleEvent, "<this>");
      c7.s_2.e(lifecycle, "lifecycle");
      // Held weakly so the lifecycle observer does not keep the snackbar alive
      final WeakReference<Snackbar> snackbar = new WeakReference<>($this$dismissOnLifecycleEvent);
      final class ShowIfAttachedAction extends c7.t_2 implements b7.a_2 {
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
         public Object c() {
            this.showIfAttached();
            return o6.h0_2.a;
         }
      }
      LifecycleCoroutineKt.runOnDestroy(lifecycle, new ShowIfAttachedAction());
      return $this$dismissOnLifecycleEvent;
   }

   /**
    * Calls A() at once when O() is true or the view is already attached; otherwise it waits for
    * the first attach.
    */
   public static final void showWhenAttached(final Snackbar $this$showWhenAttached) {
      c7.s_2.e($this$showWhenAttached, "<this>");
      if ($this$showWhenAttached.O()) {
         $this$showWhenAttached.A();
      } else {
         final View snackbarView = $this$showWhenAttached.K();
         c7.s_2.d(snackbarView, "getView(...)");
         if (androidx.core.view.n0_2.V(snackbarView)) {
            $this$showWhenAttached.A();
         } else {
            snackbarView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
               @Override
               public void onViewAttachedToWindow(View v) {
                  // The listener removes itself first, so it fires only once even if the view is
                  // attached again later.
                  snackbarView.removeOnAttachStateChangeListener(this);
                  $this$showWhenAttached.A();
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
      final ViewTreeObserver treeObserver = $this$addPreDrawAlphaFollower.K().getViewTreeObserver();
      treeObserver.addOnPreDrawListener(preDrawListener);
      final class RestoreAlphaAction extends c7.t_2 implements b7.a_2 {
         RestoreAlphaAction() {
            super(0);
         }

         public final void restoreAlpha() {
            // Opacity is reset before the listener is removed, so the view never stays partly
            // faded.
            $this$addPreDrawAlphaFollower.K().setAlpha(1.0F);
            ViewTreeObserver observer;
            if (treeObserver.isAlive()) {
               observer = treeObserver;
            } else {
               observer = null;
            }

            // A dead observer can no longer be used, so fall back to the view's current one
            if (observer == null) {
               observer = $this$addPreDrawAlphaFollower.K().getViewTreeObserver();
            }

            observer.removeOnPreDrawListener(preDrawListener);
         }

         @Override
         public Object c() {
            this.restoreAlpha();
            return o6.h0_2.a;
         }
      }
      b7.a_2 restoreAction = new RestoreAlphaAction();
      addDismissAction($this$addPreDrawAlphaFollower, restoreAction);
   }

   private static final boolean followTransitionWithAlpha$addPreDrawAlphaFollower$lambda$2$lambda$0(Snackbar $this_addPreDrawAlphaFollower) {
      c7.s_2.e($this_addPreDrawAlphaFollower, "$this_followTransitionWithAlpha");
      View view = $this_addPreDrawAlphaFollower.K();
      // A width of zero or less, as before layout, leaves the view fully opaque.
      Number width = $this_addPreDrawAlphaFollower.K().getWidth();
      if (width.intValue() <= 0) {
         width = null;
      }

      float alpha;
      if (width != null) {
         // The fade range runs from 0 to 70% of the width, e.g. 0 to 700 px for a view 1000 px
         // wide.
         alpha = 1.0F - i7.m_2.g(ContextUtilsKt.inverseLerp(i7.m_2.b(0.0F, (float)width.intValue() * 0.7F), $this_addPreDrawAlphaFollower.K().getTranslationX()), 0.0F, 1.0F);
      } else {
         alpha = 1.0F;
      }

      view.setAlpha(alpha);
      // Returning true lets the current frame draw.
      return true;
   }

   private static final void applyInsetsTranslation(Snackbar $this$applyInsetsTranslation, final View baseView) {
      // Both inset types are combined, so the translation reacts to either one.
      int insetsTypeMask = n1_2.m_2.e() | n1_2.m_2.b();
      final class InsetsTranslationAction extends c7.t_2 implements b7.p_2 {
         InsetsTranslationAction() {
            super(2);
         }

         public final void applyTranslation(View view, androidx.core.graphics.b_2 insets) {
            c7.s_2.e(view, "$this$onInsets");
            c7.s_2.e(insets, "insets");
            float translationY;
            // After layout, the view is moved so its bottom sits 8 dp above the inset. With base
            // height 2000, bottom 1900, inset 48 and 8 dp = 24 px, the offset is 100 - 72 = 28.
            if (view.isLaidOut()) {
               int baseBottomDistance = baseView.getHeight() - view.getBottom();
               int insetsBottomDistance = insets.d;
               Context context = view.getContext();
               c7.s_2.d(context, "getContext(...)");
               translationY = baseBottomDistance - (insetsBottomDistance + ContextUtilsKt.dpToPx(8, context));
            } else {
               // Before layout the distances are unknown, so only the inset is applied.
               translationY = -(float)insets.d;
            }

            view.setTranslationY(translationY);
         }

         @Override
         public Object r(Object p1, Object p2) {
            this.applyTranslation((View)p1, (androidx.core.graphics.b_2)p2);
            return o6.h0_2.a;
         }
      }
      ViewExtensionsKt.applyInsetsListener($this$applyInsetsTranslation.K(), insetsTypeMask, new InsetsTranslationAction());
      androidx.core.view.n0_2.p0($this$applyInsetsTranslation.K());
   }

   /**
    * The callback runs the action and then passes itself to X; the result of u is returned as a
    * Snackbar.
    */
   public static final Snackbar addDismissAction(final Snackbar $this$addDismissAction, final b7.a_2 action) {
      c7.s_2.e($this$addDismissAction, "<this>");
      c7.s_2.e(action, "action");
      BaseTransientBottomBar callback = $this$addDismissAction.u(new BaseTransientBottomBar.r_2() {
         @Override
         public void a(Object transientBottomBar, int event) {
            handleDismissed((Snackbar)transientBottomBar, event);
         }

         public void handleDismissed(Snackbar transientBottomBar, int event) {
            action.c();
            $this$addDismissAction.X(this);
         }
      });
      c7.s_2.d(callback, "addCallback(...)");
      return (Snackbar)callback;
   }
}
