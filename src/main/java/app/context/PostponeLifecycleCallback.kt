package app.context

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class PostponeLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks() {

    /** Completes the postponement of [f]. */
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // Objects that are not GateProvider are ignored by invokePostponed.
        invokePostponed(f)
    }

}
