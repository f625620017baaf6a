package billing

import androidx.fragment.app.j_2
import util.collectInLifecycle
import util.showResultSnackbar

fun j_2.showPremiumSnackbar(
    messageRes: Int = 10000
) {
    // Each call also sets up the billing observers on this fragment.
    setupBillingObservers()
    (this as PremiumHost).premium().messages().collectInLifecycle(this) {
        (this as PremiumHost).snackbarView().showResultSnackbar(
            configure = PremiumSnackbarConfigurer(messageRes, it, this)
        )
    }
}
