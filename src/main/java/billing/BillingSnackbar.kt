/*
 * Registers the billing observers, then shows a premium snackbar for each subscription product
 * emission; the activity must implement both OfferScreen and OfferHost.
 */
package billing

import androidx.fragment.app.FragmentActivity
import app.context.collectWithLifecycleOwner

fun FragmentActivity.showPremiumSnackbar(
    messageRes: Int = 10000
) {
    setupBillingObservers()
    (this as OfferScreen).subscription.product.collectWithLifecycleOwner(this) {
        (this as OfferScreen).getHost().show(
            action = PremiumSnackbarConfigurer(messageRes, it, this)
        )
    }
}
