/*
 * Produces a value for an activity by casting it to ValueProvider and calling provide; fragments
 * go through FragmentResolver.fromFragment with this resolver.
 */
package app.context;

import android.app.Activity;

public final class ActivityAppResolver implements ActivityResolver {
   @Override
   public Object resolve(Activity activity) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
      return ((ValueProvider)activity).provide();
   }

   public Object resolveFromFragment(androidx.fragment.app.Fragment fragment) {
      return ActivityResolver.FragmentResolver.fromFragment(this, fragment);
   }
}
