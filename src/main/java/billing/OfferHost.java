/*
 * Interface that joins the product dialog host and snackbar host contracts.
 */
package billing;

import app.context.SnackbarHost;

public interface OfferHost extends ProductDialogFragment.Host, SnackbarHost.SnackbarHostOwner {
}
