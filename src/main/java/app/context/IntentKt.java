package app.context;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.resources.Strings;

public abstract class IntentKt {
   /**
    * A null intent shows a toast. An intent that fails to start directly is retried through a
    * chooser.
    */
   public static final void startActivityOrChooser(Activity $this$startActivityOrChooser, Intent intent) {
      c7.s_2.e($this$startActivityOrChooser, "<this>");
      if (intent != null) {
         if (!tryStartActivity($this$startActivityOrChooser, intent)) {
            $this$startActivityOrChooser.startActivity(Intent.createChooser(intent, (CharSequence)null));
         }
      } else {
         ContextUtilsKt.showToast$default($this$startActivityOrChooser, Strings.NO_INTENT, false, 2, null);
      }

   }

   public static final void startActivityFromFragment(androidx.fragment.app.i_2 $this$startActivityFromFragment, Intent intent) {
      c7.s_2.e($this$startActivityFromFragment, "<this>");
      // A fragment without an activity does nothing.
      androidx.fragment.app.j_2 activity = $this$startActivityFromFragment.y();
      o6.h0_2 result;
      if (activity != null) {
         startActivityOrChooser(activity, intent);
         result = o6.h0_2.a;
      } else {
         result = null;
      }

      ContextUtilsKt.consume(result);
   }

   /**
    * Returns false for a null intent, and when the start throws ActivityNotFoundException or
    * SecurityException.
    */
   public static final boolean tryStartActivity(Activity $this$tryStartActivity, Intent intent) {
      c7.s_2.e($this$tryStartActivity, "<this>");
      if (intent != null) {
         try {
            $this$tryStartActivity.startActivity(intent);
            return true;
         } catch (ActivityNotFoundException ignored) {
         } catch (SecurityException ignored) {
         }
      }

      return false;
   }
}
