/*
 * Shows every ThemeMode as a single-choice list with the host repository's current theme checked.
 * A tap writes that mode into the same theme value and closes the dialog.
 */
package app.settings

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Lets the user pick the theme mode. The choice goes to the host's theme repository. */
class ThemePickerDialog : DialogFragment() {

    interface Listener {
        val repository: ThemeProvider
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host is the parent fragment, else the activity. requireActivity throws when the
        // dialog is detached, and the cast throws if the host is not a Listener.
        val theme = ((parentFragment ?: requireActivity()) as Listener).repository.theme
        val modes = ThemeMode.entries
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.settings_theme)
            .setSingleChoiceItems(modes.map { getString(it.labelRes) }.toTypedArray(), modes.indexOf(theme.value)) { _, which ->
                theme.value = modes[which]
                dismiss()
            }
            .create()
    }
}
