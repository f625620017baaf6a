/*
 * Wires back handling to the androidx OnBackPressedDispatcher of the host activity, which
 * ContextUtilsKt.getActivityHost finds. Callbacks added here ask a function whether it consumed
 * the back event; if it did not, they send the event on with themselves disabled. Other helpers
 * send a back event past chosen callbacks, and can stop after hiding the keyboard. finishOrPopBack
 * closes the current screen by popping a fragment back stack, walking up to the parent fragment,
 * or finishing the activity.
 */
package app.context;

import android.content.ComponentCallbacks;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class BackPressKt {
   public static final androidx.activity.OnBackPressedCallback addBackPressCallback(ComponentCallbacks callbacks, androidx.lifecycle.LifecycleOwner lifecycleOwner, kotlin.jvm.functions.Function0 onBack) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callbacks, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onBack, "onBack");
      androidx.activity.OnBackPressedDispatcher dispatcher = ContextUtilsKt.getActivityHost(callbacks).getOnBackPressedDispatcher();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");
      return addBackPressCallbackToDispatcher(dispatcher, lifecycleOwner, onBack);
   }

   public static final androidx.activity.OnBackPressedCallback addBackPressCallbackToDispatcher(final androidx.activity.OnBackPressedDispatcher dispatcher, androidx.lifecycle.LifecycleOwner lifecycleOwner, final kotlin.jvm.functions.Function0 onBack) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcher, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onBack, "onBack");
      // The callback starts enabled; onBack returns true when it has handled the event and false
      // to let it go on to the dispatcher's other callbacks.
      androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            // When the handler does not consume the event, pass it on with this callback disabled
            if (!(Boolean)onBack.invoke()) {
               // Without disabling first, the dispatcher would call this same callback again and
               // recurse; it is re-enabled afterwards, so later presses still reach onBack.
               this.setEnabled(false);
               dispatcher.onBackPressed();
               this.setEnabled(true);
            }

         }
      };
      // Registering with the lifecycle owner ties the callback to that lifecycle, so it is removed
      // when the owner is destroyed; the callback is also returned for manual control.
      dispatcher.addCallback(lifecycleOwner, callback);
      return callback;
   }

   /**
    * If the keyboard is showing it is hidden first, and with stopAfterHidingKeyboard set, hiding
    * it counts as the whole back action.
    */
   public static final void invokeBackWithoutInterceptors(ComponentCallbacks callbacks, androidx.activity.OnBackPressedCallback[] skipInterceptors, boolean stopAfterHidingKeyboard) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callbacks, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skipInterceptors, "skipInterceptors");
      if (ViewExtensionsKt.isImeVisible(callbacks)) {
         ViewExtensionsKt.hideKeyboardFromComponent(callbacks);
         if (stopAfterHidingKeyboard) {
            return;
         }
      }

      // Only callbacks that are enabled now are collected and toggled, so one already disabled
      // stays disabled afterwards: with A enabled and B disabled, only A is switched off and back
      // on.
      Iterable interceptors = (Iterable)kotlin.collections.ArraysKt.asIterable(skipInterceptors);
      ArrayList<Object> enabledInterceptors = new ArrayList<>();
      Iterator iterator = interceptors.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         if (((androidx.activity.OnBackPressedCallback)element).isEnabled()) {
            enabledInterceptors.add(element);
         }
      }

      iterator = enabledInterceptors.iterator();

      while(iterator.hasNext()) {
         ((androidx.activity.OnBackPressedCallback)iterator.next()).setEnabled(false);
      }

      // The back press runs while the collected callbacks are off, so the dispatcher skips them.
      ContextUtilsKt.getActivityHost(callbacks).getOnBackPressedDispatcher().onBackPressed();
      iterator = enabledInterceptors.iterator();

      while(iterator.hasNext()) {
         ((androidx.activity.OnBackPressedCallback)iterator.next()).setEnabled(true);
      }

   }

   /**
    * Bit 2 of the mask marks the third argument as omitted, so it defaults to true.
    */
   public static void invokeBackFromView$default(View view, androidx.activity.OnBackPressedCallback[] skipInterceptors, boolean triggerOnFailure, int mask, Object marker) {
      invokeBackFromView(view, skipInterceptors, (mask & 2) != 0 ? true : triggerOnFailure);
   }

   public static final void invokeBackFromView(View view, androidx.activity.OnBackPressedCallback[] skipInterceptors, boolean triggerOnFailure) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skipInterceptors, "skipInterceptors");
      // triggerOnFailure is passed on as stopAfterHidingKeyboard, and the array is copied before
      // it is handed over.
      invokeBackWithoutInterceptors(ViewExtensionsKt.getComponentCallbacks(view), Arrays.copyOf(skipInterceptors, skipInterceptors.length), triggerOnFailure);
   }

   /**
    * Hides the keyboard. A fragment pops its parent manager's back stack when that stack has
    * entries; otherwise the call repeats on the parent fragment, or else on the host activity. A
    * ComponentActivity is finished, and any other component only has its keyboard hidden.
    */
   public static final void finishOrPopBack(ComponentCallbacks callbacks) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callbacks, "<this>");
      ViewExtensionsKt.hideKeyboardFromComponent(callbacks);
      if (callbacks instanceof androidx.fragment.app.Fragment) {
         androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)callbacks;
         if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            try {
               ((androidx.fragment.app.Fragment)callbacks).getParentFragmentManager().popBackStack();
            } catch (IllegalStateException e) {
               // An IllegalStateException from the pop goes to reportFragmentError instead of
               // propagating.
               ContextUtilsKt.reportFragmentError(fragment, e);
            }
         } else if (fragment.getParentFragment() != null) {
            androidx.fragment.app.Fragment parent = fragment.getParentFragment();
            if (parent != null) {
               finishOrPopBack(parent);
            }
         } else {
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
               // A FragmentActivity is a ComponentActivity, so this recursion ends in finish().
               finishOrPopBack(activity);
            }
         }
      } else if (callbacks instanceof androidx.activity.ComponentActivity) {
         ((androidx.activity.ComponentActivity)callbacks).finish();
      }

   }
}
