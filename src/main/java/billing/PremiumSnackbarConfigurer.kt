package billing

import android.view.View
import androidx.fragment.app.j_2
import app.R
import com.google.android.material.snackbar.Snackbar

class PremiumSnackbarConfigurer(
    private val messageRes: Int,
    private val actionText: String,
    private val fragment: j_2,
) : (Snackbar) -> Unit {
    override fun invoke(snackbar: Snackbar) {
        snackbar.a0(messageRes)
        snackbar.y0(actionText)
        snackbar.v0(R.string.premium_action, ::onActionClick)
    }

    /**
     * The fragment must implement PremiumHost. This cast runs only when the action is tapped.
     */
    private fun onActionClick(view: View) {
        (fragment as PremiumHost).premium().startPurchase()
    }
}
