/*
 * While the lifecycle is started, checks a stored next-ask timestamp and, once that time has
 * passed, asks the review API for a ReviewInfo. If it gets one, it queues an Activity-taking
 * launch action on showRequests. If not, it signals dismissRequests, which leads to the fallback
 * dialog. Each ask then moves the timestamp forward by askDelay. On the activity side, attach
 * collects both channels, so it must be called for anything to appear.
 */
package rate

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.context.EventChannel
import app.context.booleanPref
import app.context.createChannel
import app.context.longPref
import app.context.send
import app.context.sendUnit
import app.context.throwIfDebug
import androidx.fragment.app.FragmentActivity
import app.context.collectWithLifecycleOwner
import app.context.showDialog

/**
 * Asks the user for an in-app review once the stored next-ask time has passed,
 * or requests the fallback dialog when no review flow is available.
 */
class RateHelper(
    private val context: Context,
    prefs: SharedPreferences,
    lifecycle: Lifecycle,
    askDelay: Duration = 1.days,
    initialDelay: Duration = 3.hours,
    nextAskTimePrefKey: String = "tech.dravalia.common.rate.RateHelper.nextAskTime",
    showFallbackPrefKey: String = "tech.dravalia.common.rate.RateHelper.showFallback",
) : FallbackHost {
    private val lifecycleScope = lifecycle.coroutineScope

    private var nextAskTimePref by prefs.longPref(nextAskTimePrefKey)

    private val reviewManager by lazy { ReviewManagerFactory.create(context) }

    override var showFallback by prefs.booleanPref(showFallbackPrefKey) { true }

    /**
     * Holds launch actions because launching a review needs an Activity, while RateHelper has only
     * a Context.
     */
    override val showRequests = createChannel<suspend (Activity) -> Unit>(1)

    override val dismissRequests = createChannel<Unit>(1)

    init {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A stored 0 counts as unset. For example, the first start at time T saves T+3h
                // and then returns at the next check, so the first ask waits for a start after
                // T+3h.
                if (loadNextAskTimeInternal() == 0L) {
                    saveNextAskTimeInternal(initialDelay)
                }
                val now = System.currentTimeMillis()
                if (now <= loadNextAskTimeInternal()) {
                    // This ends only the current pass, and the block runs again on the next
                    // STARTED.
                    return@repeatOnLifecycle
                }
                val result = runCatching { reviewManager.requestReview() }
                val error = result.exceptionOrNull()
                // runCatching also catches cancellation, so it is rethrown here to let the
                // lifecycle stop this block.
                if (error is CancellationException) {
                    throw error
                }
                val reviewInfo = result.getOrNull()
                // A cancellation point after the request, so nothing is sent once the lifecycle
                // has stopped.
                yield()
                if (reviewInfo != null) {
                    showRequests.send { activity ->
                        try {
                            // Lets the review flow finish even if the collecting coroutine is
                            // cancelled mid-launch.
                            withContext(NonCancellable) {
                                reviewManager.launchReview(activity, reviewInfo)
                            }
                        } catch (e: Exception) {
                            context.throwIfDebug(e)
                        }
                    }
                } else if (showFallback) {
                    dismissRequests.sendUnit()
                }
                // Runs on every path that reaches it, even when nothing was shown, so an ask at T
                // sets the next ask to T+1 day.
                saveNextAskTimeInternal(askDelay)
            }
        }
    }

    /**
     * NonCancellable makes the write finish even when stopping cancels the block. Without it a
     * past timestamp could stay and trigger an ask on every start.
     */
    private suspend fun saveNextAskTimeInternal(delay: Duration) = withContext(Dispatchers.IO + NonCancellable) {
        nextAskTimePref = System.currentTimeMillis() + delay.inWholeMilliseconds
    }

    private suspend fun loadNextAskTimeInternal() = withContext(Dispatchers.IO) {
        nextAskTimePref
    }

    companion object {
        /** Answers the host's rate requests while it is started; call it from onCreate. */
        fun <A> attach(activity: A) where A : FragmentActivity, A : RateHost {
            val host = activity.getFallbackHost()
            host.showRequests.collectWithLifecycleOwner(activity) { it(activity) }
            // Both collectors follow the activity's lifecycle, so requests sent while it is
            // stopped wait in the channels.
            host.dismissRequests.collectWithLifecycleOwner(activity) { activity.showDialog(FallbackRateDialog()) }
        }
    }
}
