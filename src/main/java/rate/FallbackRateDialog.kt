/*
 * Shows a rate-the-app dialog. Its positive button turns off future fallback prompts and opens the
 * rating intent, while its negative button only closes the dialog, so the prompt can come back.
 * The dialog finds its FallbackHost through whichever parent implements Host.
 */
package rate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.R
import app.context.SupportIntents
import app.context.IntentKt.startActivityFromFragment

class FallbackRateDialog : DialogFragment() {
    interface Host : FallbackHost.Host

    /**
     * Looks in the parent fragment first and then the activity, and casts whichever it finds to
     * Host, so the cast throws if that owner does not implement Host.
     */
    private val host: FallbackHost get() = ((parentFragment ?: activity) as Host).host

    private fun onDismissClicked(dialog: DialogInterface, which: Int) {
        // Clears the flag before leaving the app, so RateHelper stops sending dismiss requests
        // from now on.
        host.showFallback = false
        startActivityFromFragment(this, with(SupportIntents) { createRateAppIntent() })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.common__rate__title)
            .setMessage(R.string.common__rate__text)
            .setPositiveButton(R.string.common__rate__remove_dialog, ::onDismissClicked)
            .setNegativeButton(R.string.common__rate__later, null)
            .create()
    }
}
