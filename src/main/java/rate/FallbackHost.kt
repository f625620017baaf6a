package rate

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.context.EventChannel
import app.context.collectWithLifecycleOwner
import app.context.showDialog

/** The rate prompt's state and requests (RateHelper). */
interface FallbackHost {
    /** Whether the fallback dialog may still be offered. */
    var showFallback: Boolean

    /** Launch the in-app review on the given activity. */
    val showRequests: EventChannel<suspend (Activity) -> Unit>

    /** Show the fallback dialog (no review flow is available). */
    val dismissRequests: EventChannel<Unit>

    interface Host {
        fun getPreferences(): FallbackHost

        val host: FallbackHost get() = getPreferences()
    }
}

/** The activity that carries the rate prompt. */
interface RateHost : FallbackRateDialog.Host

/** Answers the host's rate requests while it is started; call it from onCreate. */
fun <A> attachRatePrompt(activity: A) where A : FragmentActivity, A : RateHost {
    val host = activity.getPreferences()
    host.showRequests.collectWithLifecycleOwner(activity) { it(activity) }
    host.dismissRequests.collectWithLifecycleOwner(activity) { activity.showDialog(FallbackRateDialog()) }
}
