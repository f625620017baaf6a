/*
 * Replaces a snackbar's text with the billing notice string.
 */
package billing

import app.R
import com.google.android.material.snackbar.Snackbar

object SnackbarStyler {

    fun styleSnackbar(snackbar: Snackbar) {
        snackbar.setText(R.string.billing_notice)
    }
}
