/*
 * Zero-argument callback that, when invoked, writes the stored subscription id into the host's
 * product through setToValue and returns Unit to satisfy Function0.
 */
package billing;

import android.content.ComponentCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CancelSubscriptionAction extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String subId;

    CancelSubscriptionAction(ComponentCallbacks componentCallbacks, String str) {
        super(0);
        this.callbacks = componentCallbacks;
        this.subId = str;
    }

    /**
     * The host is cast to Product.ProductHolder, so a host without that interface fails with
     * ClassCastException when the row is clicked.
     */
    public final void cancelSubscription() {
        ((Product.ProductHolder) this.callbacks).getProduct().setToValue(this.subId);
    }

    @Override
    public final Object invoke() {
        cancelSubscription();
        return Unit.INSTANCE;
    }
}
