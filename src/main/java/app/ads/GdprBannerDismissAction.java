package app.ads;

import android.content.ComponentCallbacks;

import app.consent.ConsentHandler;
import functions.ActionFunction;
import jvm.Lambda;
import app.coroutine.Unit;

final class GdprBannerDismissAction extends Lambda implements ActionFunction {
    final ComponentCallbacks callbacks;

    GdprBannerDismissAction(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    /**
     * callbacks must implement ConsentHandler.ConsentHost, or this cast throws ClassCastException
     * on tap.
     */
    public final void openPrivacyOptions() {
        ((ConsentHandler.ConsentHost) this.callbacks).getConsentManager().showPrivacyOptions();
    }

    @Override
    public Object invoke() {
        openPrivacyOptions();
        return Unit.INSTANCE;
    }
}
