package app.context;

import android.content.ComponentCallbacks;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class BackPressKt {
   public static final androidx.activity.q_2 addBackPressCallback(ComponentCallbacks $this$addBackPressCallback, androidx.lifecycle.v_2 lifecycleOwner, b7.a_2 onBack) {
      c7.s_2.e($this$addBackPressCallback, "<this>");
      c7.s_2.e(lifecycleOwner, "lifecycleOwner");
      c7.s_2.e(onBack, "onBack");
      // The dispatcher comes from the activity that hosts this component.
      androidx.activity.r_2 dispatcher = ContextUtilsKt.getActivityHost($this$addBackPressCallback).i();
      c7.s_2.d(dispatcher, "<get-onBackPressedDispatcher>(...)");
      return addBackPressCallbackToDispatcher(dispatcher, lifecycleOwner, onBack);
   }

   public static final androidx.activity.q_2 addBackPressCallbackToDispatcher(final androidx.activity.r_2 $this$addBackPressCallbackToDispatcher, androidx.lifecycle.v_2 lifecycleOwner, final b7.a_2 onBack) {
      c7.s_2.e($this$addBackPressCallbackToDispatcher, "<this>");
      c7.s_2.e(lifecycleOwner, "lifecycleOwner");
      c7.s_2.e(onBack, "onBack");
      // Created enabled, so it intercepts back presses as soon as it is registered.
      androidx.activity.q_2 callback = new androidx.activity.q_2(true) {
         @Override
         public void d() {
            // When the handler does not consume the event, pass it on with this callback disabled
            if (!(Boolean)onBack.c()) {
               this.j(false);
               $this$addBackPressCallbackToDispatcher.l();
               // Re-enable only after the re-dispatch returns; otherwise this callback would take
               // the same event again.
               this.j(true);
            }

         }
      };
      $this$addBackPressCallbackToDispatcher.i(lifecycleOwner, callback);
      return callback;
   }

   /**
    * Hides a visible keyboard first. With stopAfterHidingKeyboard, hiding the keyboard counts as
    * the whole back action.
    */
   public static final void invokeBackWithoutInterceptors(ComponentCallbacks $this$invokeBackWithoutInterceptors, androidx.activity.q_2[] skipInterceptors, boolean stopAfterHidingKeyboard) {
      c7.s_2.e($this$invokeBackWithoutInterceptors, "<this>");
      c7.s_2.e(skipInterceptors, "skipInterceptors");
      if (ViewExtensionsKt.isImeVisible($this$invokeBackWithoutInterceptors)) {
         ViewExtensionsKt.hideKeyboardFromComponent($this$invokeBackWithoutInterceptors);
         if (stopAfterHidingKeyboard) {
            return;
         }
      }

      Iterable interceptors = (Iterable)p6.f_2.o(skipInterceptors);
      ArrayList<Object> enabledInterceptors = new ArrayList<>();
      Iterator iterator = interceptors.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         // Only interceptors that are enabled now get toggled, so ones already disabled stay
         // disabled afterward.
         if (((androidx.activity.q_2)element).g()) {
            enabledInterceptors.add(element);
         }
      }

      iterator = enabledInterceptors.iterator();

      while(iterator.hasNext()) {
         ((androidx.activity.q_2)iterator.next()).j(false);
      }

      // The back event is dispatched while the skipped interceptors are off, and they are switched
      // back on after it returns.
      ContextUtilsKt.getActivityHost($this$invokeBackWithoutInterceptors).i().l();
      iterator = enabledInterceptors.iterator();

      while(iterator.hasNext()) {
         ((androidx.activity.q_2)iterator.next()).j(true);
      }

   }

   public static void invokeBackFromView$default(View view, androidx.activity.q_2[] skipInterceptors, boolean triggerOnFailure, int mask, Object marker) {
      // Mask bit 2 means the flag was omitted, so it defaults to true.
      invokeBackFromView(view, skipInterceptors, (mask & 2) != 0 ? true : triggerOnFailure);
   }

   public static final void invokeBackFromView(View $this$invokeBackFromView, androidx.activity.q_2[] skipInterceptors, boolean triggerOnFailure) {
      c7.s_2.e($this$invokeBackFromView, "<this>");
      c7.s_2.e(skipInterceptors, "skipInterceptors");
      // The flag is passed on as stopAfterHidingKeyboard. The array is copied, so the callee never
      // shares the caller's array.
      invokeBackWithoutInterceptors(ViewExtensionsKt2.getComponentCallbacks($this$invokeBackFromView), Arrays.copyOf(skipInterceptors, skipInterceptors.length), triggerOnFailure);
   }

   public static final void finishOrPopBack(ComponentCallbacks $this$finishOrPopBack) {
      c7.s_2.e($this$finishOrPopBack, "<this>");
      // The keyboard is hidden before any navigation happens.
      ViewExtensionsKt.hideKeyboardFromComponent($this$finishOrPopBack);
      if ($this$finishOrPopBack instanceof androidx.fragment.app.i_2) {
         androidx.fragment.app.i_2 fragment = (androidx.fragment.app.i_2)$this$finishOrPopBack;
         // Pops the fragment's own back stack when it has entries. An IllegalStateException from
         // the pop is reported instead of thrown.
         if (fragment.Z().n0() > 0) {
            try {
               ((androidx.fragment.app.i_2)$this$finishOrPopBack).Z().Y0();
            } catch (IllegalStateException e) {
               ContextUtilsKt.reportFragmentError(fragment, e);
            }
         } else if (fragment.Y() != null) {
            // With no entries, the request moves up to the parent fragment, and at the top to the
            // host activity, which is finished.
            androidx.fragment.app.i_2 parent = fragment.Y();
            if (parent != null) {
               finishOrPopBack(parent);
            }
         } else {
            androidx.fragment.app.j_2 activity = fragment.y();
            if (activity != null) {
               finishOrPopBack(activity);
            }
         }
      } else if ($this$finishOrPopBack instanceof androidx.activity.h_2) {
         ((androidx.activity.h_2)$this$finishOrPopBack).finish();
      }

   }
}
