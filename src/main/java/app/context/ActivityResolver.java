/*
 * Maps an Activity to an arbitrary result. The nested helper lets the same resolver work from a
 * Fragment by resolving against the fragment's host activity.
 */
package app.context;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public interface ActivityResolver {

    Object resolve(Activity activity);

    public abstract class FragmentResolver {

        public static Object fromFragment(ActivityResolver resolver, Fragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            // requireActivity throws when the fragment is not attached, so a detached fragment
            // never reaches resolve.
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            return resolver.resolve(activity);
        }

    }
}
