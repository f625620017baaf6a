/*
 * Lists every BackupAction label in a dialog and forwards the tapped one to the ActionListener
 * that the parent fragment, or else the activity, provides through HostProvider.
 */
package app.backup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SelectActionDialog : DialogFragment() {

    interface HostProvider {
        val actionListener: ActionListener?
    }

    interface ActionListener {
        fun onActionSelected(action: BackupAction)
    }

    private val host: ActionListener?
        get() {
            // The cast throws when that owner does not implement HostProvider, and a null listener
            // turns the tap into a no-op.
            return ((parentFragment ?: activity) as HostProvider).actionListener
        }

    private fun onActionClicked(di: DialogInterface, i: Int) {
        // Rows are built in entries order, so tapping the second row yields entries[1].
        host?.onActionSelected(BackupAction.entries[i])
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val actions =
            BackupAction.entries.map { getString(it.labelResId) }.toTypedArray()

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.backup_action_title)
            .setItems(actions) { d, i ->
                onActionClicked(d, i)
            }.setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
