package app.context;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import c7.s_2;

public interface ActivityResolver {

    Object resolve(Activity activity);

    public abstract class FragmentResolver {

        /**
         * requireActivity throws unless the fragment is attached, so this only works while
         * attached.
         */
        public static Object fromFragment(ActivityResolver resolver, Fragment fragment) {
            s_2.e(fragment, "fragment");
            FragmentActivity activity = fragment.requireActivity();
            s_2.d(activity, "requireActivity(...)");
            return resolver.resolve(activity);
        }

    }
}
