/*
 * Click handler for the rate-app row. Invoking it asks SupportIntents for a rate intent built from
 * the captured activity and launches it via startActivityOrChooser.
 */
package app.settings;

import androidx.activity.ComponentActivity;

import app.context.IntentKt;
import app.context.SupportIntents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RateAction extends Lambda implements Function0 {
    final ComponentActivity activity;

    RateAction(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        openStoreListing();
        return Unit.INSTANCE;
    }

    /**
     * Unlike the help and privacy actions, no URL is stored; the intent is built fresh from the
     * activity on each click.
     */
    public final void openStoreListing() {
        ComponentActivity componentActivity = activity;
        IntentKt.startActivityOrChooser(componentActivity, SupportIntents.INSTANCE.createRateAppIntent(componentActivity));
    }
}
