/*
 * Click handler for the contact-support row. When invoked, it resolves a support email address,
 * builds an email intent through SupportIntents and launches it with startActivityOrChooser from
 * the stored activity.
 */
package app.settings;

import androidx.activity.ComponentActivity;

import app.context.IntentKt;
import app.context.SupportIntents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContactAction extends Lambda implements Function0 {
    final ComponentActivity activity;
    final Integer emailResId;

    ContactAction(ComponentActivity activity, Integer emailResId) {
        super(0);
        this.activity = activity;
        this.emailResId = emailResId;
    }

    @Override
    public Object invoke() {
        sendSupportEmail();
        return Unit.INSTANCE;
    }

    public final void sendSupportEmail() {
        ComponentActivity componentActivity = activity;
        SupportIntents supportIntents = SupportIntents.INSTANCE;
        String string;
        // A null resource id, or a lookup that yields null, falls back to the fixed built-in
        // address, so the email intent always gets a recipient.
        if (emailResId == null || (string = componentActivity.getString(emailResId.intValue())) == null) {
            string = "support@vendor.example";
        }
        IntentKt.startActivityOrChooser(componentActivity, supportIntents.createSupportEmailIntent(componentActivity, string, null));
    }
}
