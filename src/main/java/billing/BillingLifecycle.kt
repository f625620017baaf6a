package billing

import androidx.fragment.app.j_2
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay
import util.collectInLifecycle
import util.collectWithLifecycleOwner
import util.showDialog
import util.showResultSnackbar

internal fun j_2.setupBillingObservers() {
    // The fragment must implement OfferHost, or this cast throws.
    val host: Product.Host = this as OfferHost
    val owner = host.product().actions()
    val state = Lifecycle.State.RESUMED
    owner.collectWithLifecycleOwner(this, state) { action ->
        action(this)
    }
    host.product().snackbarEvents().collectInLifecycle(this) {
        (this as OfferHost).snackbarAnchor().showResultSnackbar(
            configure = SnackbarStyler::styleSnackbar,
        )
        // Keeps this handler busy one second after each snackbar.
        delay(1000)
    }

    host.product().dialogEvents().collectWithLifecycleOwner(this, state) { event ->
        showDialog(ProductDialogFragment(event), true)
        delay(1000)
    }

}
