/*
 * Wires the activity, which must be an OfferHost, to three product streams. Pricing emissions run
 * as actions on this activity, renewal emissions show a styled snackbar, and details emissions
 * open a dialog.
 */
package billing

import androidx.fragment.app.FragmentActivity
import android.app.Activity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay
import app.context.collectWithLifecycleOwner
import app.context.showDialog

internal fun FragmentActivity.setupBillingObservers() {
    val host: OfferHost = this as OfferHost
    val owner = host.product.pricing
    val state = Lifecycle.State.RESUMED
    owner.collectWithLifecycleOwner(this, state) { action ->
        @Suppress("UNCHECKED_CAST") (action as suspend (Activity) -> Unit)(this)
    }
    host.product.renewal.collectWithLifecycleOwner(this) {
        (this as OfferHost).getHost().show(
            action = SnackbarStyler::styleSnackbar,
        )
        // Holding the collector for a second spaces out consecutive snackbars.
        delay(1000)
    }

    host.product.details.collectWithLifecycleOwner(this, state) { event ->
        showDialog(ProductDialogFragment(event), true)
        delay(1000)
    }

}
