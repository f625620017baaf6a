/*
 * Watches Play in-app update state while the lifecycle is at least started and turns each state
 * into callbacks for the UI. handleInstallResult posts these to installEvents or askEvents, where
 * a consumer must invoke them, and a failed install completion arrives on resultEvents. A next-ask
 * time kept in SharedPreferences limits how often an update is offered. Cases that end the process
 * cancel the collecting job, so this helper stops checking.
 */
package app.update

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import app.context.createChannel
import app.context.longPref
import app.context.send
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

class UpdateHelper(
    context: Context,
    lifecycle: Lifecycle,
    prefs: SharedPreferences,
    private val updateInterval: Duration = 7.days,
    nextAskTimePrefKey: String = "tech.dravalia.common.update.UpdateHelper.nextAskTime",
) : UpdateManager {

    private val lifecycleScope = lifecycle.coroutineScope

    private val updateManager by lazy { AppUpdateManagerFactory.create(context) }

    override val installEvents = createChannel<() -> Unit>(1, true)
    override val askEvents = createChannel<(ActivityResultLauncher<IntentSenderRequest>) -> Unit>(1, true)
    override val resultEvents = createChannel<Exception?>(1, true)

    /**
     * Epoch milliseconds before which no update is offered; kept in prefs so the limit outlasts
     * this instance.
     */
    private var nextAskTimePref: Long by prefs.longPref(nextAskTimePrefKey)

    init {
        lifecycleScope.launch {
            // Collection restarts each time the lifecycle returns to STARTED; cancelling the outer
            // launch ends this loop for good.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateManager.requestUpdateFlow()
                    .catch {
                        Log.d("UpdateHelper", "Update flow error", it)
                        // A flow error stops checking instead of retrying.
                        this@launch.cancel()
                    }
                    .collect {
                        // onDone cancels the outer job, so only the first result that ends the
                        // process counts.
                        handleInstallResult(it) { this@launch.cancel() }
                    }
            }
        }
    }

    private fun handleInstallResult(
        event: AppUpdateResult,
        onDone: () -> Unit
    ) {
        when (event) {
            is AppUpdateResult.Downloaded -> installEvents.send {
                // Runs only when a consumer invokes the posted callback.
                lifecycleScope.launch {
                    try {
                        event.completeUpdate()
                    } catch (e: Exception) {
                        resultEvents.send(e)
                        onDone.invoke()
                    }
                }
            }
            is AppUpdateResult.Available -> {
                // avoid asking all the time
                if (System.currentTimeMillis() > nextAskTimePref) {
                    askEvents.send { launcher ->
                        try {
                            event.startFlexibleUpdate(launcher)

                            // Pushes the next offer out by updateInterval, so 7 days adds
                            // 604,800,000 ms; this is skipped if starting the flow throws.
                            nextAskTimePref = System.currentTimeMillis() + updateInterval.inWholeMilliseconds

                        } catch (e: Exception) {
                            Log.d("UpdateHelper", "Can't start flexible update", e)
                            onDone.invoke()
                        }
                    }
                } else {
                    // Still inside the ask interval, so checking stops.
                    onDone.invoke()
                }
            }
            is AppUpdateResult.InProgress -> { /* nop */
            }
            // InProgress keeps collecting so a later Downloaded can arrive; NotAvailable stops.
            AppUpdateResult.NotAvailable -> onDone.invoke()
        }
    }
}
