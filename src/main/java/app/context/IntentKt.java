package app.context;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.R;

public abstract class IntentKt {
   /**
    * A null intent shows a toast. An intent that fails to start directly is retried through a
    * chooser.
    */
   public static final void startActivityOrChooser(Activity $this$startActivityOrChooser, Intent intent) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$startActivityOrChooser, "<this>");
      if (intent != null) {
         if (!tryStartActivity($this$startActivityOrChooser, intent)) {
            $this$startActivityOrChooser.startActivity(Intent.createChooser(intent, (CharSequence)null));
         }
      } else {
         ContextUtilsKt.toast($this$startActivityOrChooser, R.string.no_intent, false);
      }

   }

   public static final void startActivityFromFragment(androidx.fragment.app.Fragment $this$startActivityFromFragment, Intent intent) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$startActivityFromFragment, "<this>");
      // A fragment without an activity does nothing.
      androidx.fragment.app.FragmentActivity activity = $this$startActivityFromFragment.getActivity();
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
    * Returns false for a null intent, and when the start throws ActivityNotFoundException or
    * SecurityException.
    */
   public static final boolean tryStartActivity(Activity $this$tryStartActivity, Intent intent) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$tryStartActivity, "<this>");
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
