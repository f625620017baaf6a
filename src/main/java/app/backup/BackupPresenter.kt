/*
 * Lets the user pick a backup action and routes it. Loading opens an import picker, while saving
 * and sending ask the callback for export text, which comes back through onTextReceived.
 * performAction stores the chosen action in ActionCache.actions under this presenter's tag, and
 * onTextReceived reads it there, so an action must be cached before its text arrives. Import and
 * export failures are reported through the host's snackbar.
 */
package app.backup

import android.content.ComponentCallbacks
import androidx.lifecycle.lifecycleScope
import app.R
import app.context.SnackbarHost
import app.context.SupportIntents
import app.context.activityHost
import app.context.addFragment
import app.context.context
import app.context.showDialog
import app.context.toast
import app.context.startActivityOrChooser
import billing.Subscription
import billing.hasAccess
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * requireNotNull throws here when the host's class has no simple name, as with an anonymous
 * object.
 */
class BackupPresenter(
    private val host: Host,
    private val subscription: Subscription?,
    private val callback: BackupContract.Callback,
    private val filesAuthority: String = SupportIntents.run { host.context.fileProviderAuthority },
    private val sharedDirName: String = "shared",
    private val importMimeType: String = "*/*",
    private val exportMimeType: String = "text/plain",
    private val tag: String = requireNotNull(host::class.simpleName)
) : SelectActionDialog.ActionListener, ImportTextFragment.ResultHandler,
    ExportTextFragment.ResultHandler, BackupContract {

    override fun onExportResult(result: Result<Unit>) {
        val context = host.context

        result.onSuccess {
            context.toast(R.string.export_success)
        }

        // Only IOException reaches the snackbar, and any other failure type leaves no message.
        result.onFailure { e ->
            when (e) {
                is IOException -> {
                    errorReporter.showError(e)
                }
            }
        }
    }


    override fun onActionSelected(action: BackupAction) {
        performAction(action)
    }

    override fun showActionDialog() {
        // A tap in the dialog reaches onActionSelected only if the dialog's parent fragment or
        // activity returns this presenter as its actionListener.
        host.showDialog(SelectActionDialog())
    }

    override fun onImportResult(result: Result<String>) {
        result.onSuccess {
            callback.onTextLoaded(it)
        }

        // IOException and OutOfMemoryError are shown, and other failures are not reported.
        result.onFailure { e ->
            when (e) {
                is IOException, is OutOfMemoryError -> {
                    errorReporter.showError(e)
                }
            }
        }
    }

    fun performAction(action: BackupAction) {
        val backupFeature = host.context.getString(R.string.backup_feature)

        // The block runs when there is no subscription or hasAccess grants the backup feature;
        // otherwise the action is dropped with no feedback.
        if (subscription == null
            || subscription.hasAccess(backupFeature) { false }) {

            // This must happen before dispatch, because onTextReceived later finds the action by
            // the same tag.
            ActionCache.actions[tag] = action

            when (action) {
                BackupAction.LoadBackup -> {
                    host.addFragment(ImportTextFragment(importMimeType))
                }

                BackupAction.SaveBackup -> callback.onExportRequested()
                BackupAction.SendBackup -> callback.onExportRequested()
                else -> {}
            }
        }
    }

    fun onTextReceived(text: String) {
        // Only SaveBackup writes a file; LoadBackup, SendBackup and a missing cache entry all
        // share the text through loadBackup.
        when (ActionCache.actions[tag]) {
            BackupAction.LoadBackup -> {
                loadBackup(text)
            }

            BackupAction.SaveBackup -> {
                saveBackup(text)
            }

            BackupAction.SendBackup -> {
                loadBackup(text)
            }

            else -> {
                loadBackup(text)
            }
        }
    }

    private fun buildBackupFileName(): String {
        return ExportTextFragment.buildFileName(host.context, ".backup")
    }

    // The snackbar host is read from the host on each access rather than stored.
    private val errorReporter: SnackbarHost
        get() = host.snackbarHost

    fun saveBackup(text: String) {
        host.addFragment(
            fragment = ExportTextFragment(
                content = text,
                name = buildBackupFileName(),
                mimeType = exportMimeType
            )
        )
    }

    fun loadBackup(text: String) {
        val activity = host.activityHost
        // The launch is tied to the activity's lifecycleScope, so it is cancelled if that
        // lifecycle ends before the share starts.
        activity.lifecycleScope.launch {
            val intent = SupportIntents.shareLogFile(
                context = activity,
                log = text,
                fileName = "${buildBackupFileName()}.txt",
                authority = filesAuthority,
                sharedDirName = sharedDirName
            )

            activity.startActivityOrChooser(intent)
        }
    }

    interface Host : ComponentCallbacks, SelectActionDialog.HostProvider,
        ImportTextFragment.Host, ExportTextFragment.Host, SnackbarHost.Owner
}
