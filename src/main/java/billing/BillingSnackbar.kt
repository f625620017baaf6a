package billing

import androidx.fragment.app.FragmentActivity as j_2
import app.context.collectWithLifecycleOwner as collectInLifecycle
import app.context.showResultSnackbar

fun j_2.showPremiumSnackbar(
    messageRes: Int = 10000
) {
    // Each call also sets up the billing observers on this fragment.
    setupBillingObservers()
    (this as OfferScreen).subscription.product.collectInLifecycle(this) {
        (this as OfferScreen).getHost().showResultSnackbar(
            configure = PremiumSnackbarConfigurer(messageRes, it, this)
        )
    }
}
