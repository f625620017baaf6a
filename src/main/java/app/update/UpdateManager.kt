package app.update

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import android.util.Log
import app.context.EventChannel
import app.context.collectWithLifecycleOwner

/** What the update check asks of the screen: UpdateHelper sends, UpdateChecker answers. */
interface UpdateManager {
    /** Completes a downloaded update. */
    val installEvents: EventChannel<() -> Unit>

    /** Starts the flexible update flow with the given launcher. */
    val askEvents: EventChannel<(ActivityResultLauncher<IntentSenderRequest>) -> Unit>

    /** A failed completion. */
    val resultEvents: EventChannel<Exception?>
}

/** The activity that carries the update check. */
interface UpdateHost {
    fun getUpdateManager(): UpdateManager
}

object UpdateChecker {
    /** Answers the host's update events while it is started; call it from onCreate. */
    fun <A> check(activity: A) where A : ComponentActivity, A : UpdateHost {
        val messenger = activity.getUpdateManager()
        val launcher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
        messenger.askEvents.collectWithLifecycleOwner(activity) { it(launcher) }
        messenger.installEvents.collectWithLifecycleOwner(activity) { it() }
        messenger.resultEvents.collectWithLifecycleOwner(activity) { Log.d("UpdateChecker", "Update failed", it) }
    }
}
