package app.context;

import android.app.Activity;

public final class ActivityAppResolver implements ActivityResolver {
   @Override
   public Object resolve(Activity activity) {
      c7.s_2.e(activity, "activity");
      // The activity must implement ValueProvider, or this cast throws ClassCastException.
      return ((ValueProvider)activity).provide();
   }

   public Object resolveFromFragment(androidx.fragment.app.i_2 fragment) {
      return ActivityResolver.FragmentResolver.fromFragment(this, fragment);
   }
}
