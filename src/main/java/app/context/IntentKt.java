/*
 * Starts activities from an activity or a fragment with a fallback: a direct start is tried first,
 * and if it fails a chooser is shown.
 */
package app.context;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.R;

public abstract class IntentKt {
   /**
    * A null intent shows the no-intent toast instead of starting anything.
    */
   public static final void startActivityOrChooser(Activity activity, Intent intent) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
      if (intent != null) {
         if (!tryStartActivity(activity, intent)) {
            // The chooser is given a null title.
            activity.startActivity(Intent.createChooser(intent, (CharSequence)null));
         }
      } else {
         ContextUtilsKt.toast(activity, R.string.no_intent, false);
      }

   }

   /**
    * A fragment that has no activity does nothing.
    */
   public static final void startActivityFromFragment(androidx.fragment.app.Fragment fragment, Intent intent) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "<this>");
      androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
      kotlin.Unit result;
      if (activity != null) {
         startActivityOrChooser(activity, intent);
         result = kotlin.Unit.INSTANCE;
      } else {
         result = null;
      }

      ContextUtilsKt.consume(result);
   }

   /**
    * Returns true only when startActivity returned normally; a null intent,
    * ActivityNotFoundException or SecurityException gives false.
    */
   public static final boolean tryStartActivity(Activity activity, Intent intent) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
      if (intent != null) {
         try {
            activity.startActivity(intent);
            return true;
         } catch (ActivityNotFoundException ignored) {
         } catch (SecurityException ignored) {
         }
      }

      return false;
   }
}
