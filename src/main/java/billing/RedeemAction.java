/*
 * Zero-argument callback that, when invoked, builds a subscription intent for the stored id from
 * the held activity and passes it to startActivityOrChooser, returning Unit.
 */
package billing;

import androidx.activity.ComponentActivity;

import app.context.IntentKt;
import app.context.SupportIntents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RedeemAction extends Lambda implements Function0 {
    final ComponentActivity activity;
    final String subId;

    RedeemAction(ComponentActivity activity, String str) {
        super(0);
        this.activity = activity;
        this.subId = str;
    }

    /**
     * Both building the intent and launching it use the activity that OfferBuilder captured when
     * it built the active-offer row.
     */
    public final void redeem() {
        IntentKt.startActivityOrChooser(this.activity, SupportIntents.INSTANCE.createSubscriptionIntent(this.activity, this.subId));
    }

    @Override
    public final Object invoke() {
        redeem();
        return Unit.INSTANCE;
    }
}
