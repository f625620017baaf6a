/*
 * Interface that joins the offer host, snackbar host and subscription owner contracts for one
 * screen.
 */
package billing;

import app.context.SnackbarHost;

public interface OfferScreen extends OfferHost, SnackbarHost.SnackbarHostOwner, Subscription.SubscriptionOwner {
}
