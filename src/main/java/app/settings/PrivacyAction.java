/*
 * Click handler for the privacy-policy row. Invoking it starts a view intent for the URL fixed in
 * SettingsItems.privacyItem, launched from the captured activity.
 */
package app.settings;

import androidx.activity.ComponentActivity;

import app.context.IntentKt;
import app.context.SupportIntents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrivacyAction extends Lambda implements Function0 {
    final ComponentActivity activity;
    final String url;

    PrivacyAction(ComponentActivity activity, String url) {
        super(0);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public Object invoke() {
        openPrivacyLink();
        return Unit.INSTANCE;
    }

    /**
     * Returns nothing itself; invoke wraps it and returns Unit, as the no-argument function
     * contract requires.
     */
    public final void openPrivacyLink() {
        IntentKt.startActivityOrChooser(activity, SupportIntents.INSTANCE.createViewIntent(url));
    }
}
