package app.context

import android.view.View
import androidx.fragment.app.Fragment

class ViewInvalidateRunnable(private val view: View, private val fragment: Fragment) :
    Runnable {

    /** Calls [Fragment.f2] on the associated fragment. */
    override fun run() {
        // Registered through OneShotPreDrawListener, this runs once per registration.
        fragment.startPostponedEnterTransition()
    }

}
