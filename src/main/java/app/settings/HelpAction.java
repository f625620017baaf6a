/*
 * Click handler for the help row. Invoking it opens the stored URL through a view intent, launched
 * from the activity captured when the row was built.
 */
package app.settings;

import androidx.activity.ComponentActivity;

import app.context.IntentKt;
import app.context.SupportIntents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HelpAction extends Lambda implements Function0 {
    final ComponentActivity activity;
    final String url;

    HelpAction(ComponentActivity activity, String url) {
        super(0);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public Object invoke() {
        openHelpLink();
        return Unit.INSTANCE;
    }

    /**
     * The URL is resolved once in SettingsItems.helpItem, so each click reuses the same string.
     */
    public final void openHelpLink() {
        IntentKt.startActivityOrChooser(activity, SupportIntents.INSTANCE.createViewIntent(url));
    }
}
