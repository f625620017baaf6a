package rate

import android.app.Activity
import app.context.EventChannel

/** The rate prompt's state and requests (RateHelper). */
interface FallbackHost {
    /** Whether the fallback dialog may still be offered. */
    var showFallback: Boolean

    /** Launch the in-app review on the given activity. */
    val showRequests: EventChannel<suspend (Activity) -> Unit>

    /** Show the fallback dialog (no review flow is available). */
    val dismissRequests: EventChannel<Unit>

    interface Host {
        fun getFallbackHost(): FallbackHost

        val host: FallbackHost get() = getFallbackHost()
    }
}

/** The activity that carries the rate prompt. */
interface RateHost : FallbackRateDialog.Host
