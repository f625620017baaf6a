/*
 * Builds the optional offer row of a settings screen from a host's offer state. addOfferGroup
 * registers a titled section whose content is filled by OfferGroupAction, which calls
 * buildForSubscription. That method reads the subscription token from the host and passes it, with
 * the offer type, to buildForType. buildForType maps the type to a Boolean, and buildOfferItem
 * turns that Boolean into a TextItem with a click action, or into null. The singleton INSTANCE
 * holds no state, so the methods can be called in any order.
 */
package billing;

import android.content.ComponentCallbacks;
import android.graphics.drawable.Drawable;

import androidx.activity.ComponentActivity;

import app.settings.SettingsDsl;
import app.settings.TextItem;

import app.context.ButtonResourceIds;
import app.context.ContextUtilsKt;
import app.context.DebouncedClickListener;

import app.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OfferBuilder {

    public static final OfferBuilder INSTANCE = new OfferBuilder();

    private OfferBuilder() {
        super();
    }

    /**
     * TRUE gives a row with no summary whose click opens RedeemAction. FALSE gives a row with a
     * summary whose click runs CancelSubscriptionAction through DebouncedClickListener. null gives
     * no row.
     */
    public final TextItem buildOfferItem(ComponentCallbacks componentCallbacks, String str, Boolean bool) {
        Intrinsics.checkNotNullParameter(componentCallbacks, "<this>");
        Intrinsics.checkNotNullParameter(str, "subId");
        ComponentActivity activityHost = ContextUtilsKt.getActivityHost(componentCallbacks);
        Drawable drawable = ContextUtilsKt.getDrawableCompat(activityHost, app.R.drawable.ic_premium);
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            return new TextItem(activityHost.getString(R.string.offer_active_title), null, drawable, false, null, new RedeemAction(activityHost, str), 24, null);
        }
        if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            return new TextItem(activityHost.getString(R.string.offer_inactive_title), activityHost.getString(R.string.offer_inactive_summary), drawable, false, null, new DebouncedClickListener(0, new CancelSubscriptionAction(componentCallbacks, str), 1, null), 24, null);
        }
        if (bool == null) {
            return null;
        }
        // A Boolean can only be TRUE, FALSE or null, and each of those returns above, so this
        // throw is reached by no input.
        throw new NoWhenBranchMatchedException();
    }

    public final TextItem buildForType(ComponentCallbacks componentCallbacks, String str, OfferType offerType) {
        Intrinsics.checkNotNullParameter(componentCallbacks, "<this>");
        Intrinsics.checkNotNullParameter(str, "subId");
        if (offerType == null) {
            return null;
        }
        // The switch is on ordinal position, so reordering the OfferType constants changes the
        // result: None (0) gives the FALSE row, LegacyInapp (1) gives no row, and Sub (2) gives
        // the TRUE row.
        switch (offerType.ordinal()) {
            case 0:
                return buildOfferItem(componentCallbacks, str, Boolean.FALSE);
            case 1:
                // Legacy in-app purchases get no offer item.
                return null;
            case 2:
                return buildOfferItem(componentCallbacks, str, Boolean.TRUE);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The cast requires the host to implement Subscription.SubscriptionOwner, and its token
     * becomes the subId the row's click action uses.
     */
    public final TextItem buildForSubscription(ComponentCallbacks componentCallbacks, OfferType offerType) {
        Intrinsics.checkNotNullParameter(componentCallbacks, "<this>");
        return buildForType(componentCallbacks, ((Subscription.SubscriptionOwner) componentCallbacks).getSubscription().getToken(), offerType);
    }

    public static void addOfferGroup$default(OfferBuilder offerBuilder, ComponentCallbacks componentCallbacks, SettingsDsl.SettingsSection settingsSection, OfferType offerType, Function1 bindingBlock, int i, Object obj) {
        // Bit 2 of the mask marks an omitted binding block.
        if ((i & 4) != 0) {
            bindingBlock = null;
        }
        offerBuilder.addOfferGroup(componentCallbacks, settingsSection, offerType, bindingBlock);
    }

    public final void addOfferGroup(ComponentCallbacks componentCallbacks, SettingsDsl.SettingsSection settingsSection, OfferType offerType, Function1 bindingBlock) {
        Intrinsics.checkNotNullParameter(componentCallbacks, "<this>");
        Intrinsics.checkNotNullParameter(settingsSection, "rootDsl");
        settingsSection.addSectionFromResource(componentCallbacks, R.string.offer_group_title, new OfferGroupAction(componentCallbacks, offerType, bindingBlock));
    }
}
