/*
 * Applies premium settings when invoked with a Snackbar. messageRes becomes the duration,
 * actionText becomes the text, and the action button refreshes the subscription on the activity,
 * which must be an OfferScreen.
 */
package billing

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.R
import com.google.android.material.snackbar.Snackbar

class PremiumSnackbarConfigurer(
    private val messageRes: Int,
    private val actionText: String,
    private val fragment: FragmentActivity,
) : (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {
        snackbar.setDuration(messageRes)
        snackbar.setText(actionText)
        snackbar.setAction(R.string.premium_action, ::onActionClick)
    }

    private fun onActionClick(view: View) {
        (fragment as OfferScreen).subscription.refresh()
    }
}
