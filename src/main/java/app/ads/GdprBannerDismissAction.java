/*
 * A no-argument function object that, when invoked, asks the held component's consent manager to
 * gather consent again and then returns Unit.
 */
package app.ads;

import android.content.ComponentCallbacks;

import app.consent.ConsentHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class GdprBannerDismissAction extends Lambda implements Function0 {
    /**
     * Must also implement ConsentHandler.ConsentHost; otherwise the cast in openPrivacyOptions
     * throws ClassCastException.
     */
    final ComponentCallbacks callbacks;

    GdprBannerDismissAction(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    public final void openPrivacyOptions() {
        ((ConsentHandler.ConsentHost) this.callbacks).getConsentManager().gatherConsent();
    }

    @Override
    public Object invoke() {
        openPrivacyOptions();
        return Unit.INSTANCE;
    }
}
