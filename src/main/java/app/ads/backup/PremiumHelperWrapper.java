/*
 * Wraps another Subscription and forwards every interface call to it unchanged, checking only that
 * string arguments are not null before they pass through. The one addition is shouldShowOffer,
 * which uses the Context to format an offer message for the given page type. It then asks
 * PremiumGateKt.hasAccess, passing this wrapper, that message and a lambda that counts how many
 * pages of that type the caller already holds. Nothing here caches or changes the delegate's flows
 * or channels: each getter hands back whatever the delegate returns on that call.
 */
package app.ads.backup;

import android.content.Context;

import app.context.EventChannel;
import app.page.Page;
import app.page.PageType;
import app.R;

import billing.PremiumGateKt;
import billing.Subscription;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PremiumHelperWrapper implements Subscription {
    public static final PremiumHelperWrapper.Companion companion = new PremiumHelperWrapper.Companion(null);
    private final Context context;
    /**
     * Receives every Subscription call; the wrapper keeps no billing state of its own.
     */
    private final Subscription helper;

    /**
     * The Context is read only by shouldShowOffer, to format the offer strings.
     */
    public PremiumHelperWrapper(Context context, Subscription commonPremiumHelper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(commonPremiumHelper, "commonPremiumHelper");
        this.context = context;
        helper = commonPremiumHelper;
    }

    @Override
    public EventChannel getPricing() {
        return helper.getPricing();
    }

    @Override
    public EventChannel getProduct() {
        return helper.getProduct();
    }

    @Override
    public void update(String subId, String offerToken) {
        Intrinsics.checkNotNullParameter(subId, "subId");
        Intrinsics.checkNotNullParameter(offerToken, "offerToken");
        helper.update(subId, offerToken);
    }

    @Override
    public StateFlow<billing.OfferType> getHistory() {
        return helper.getHistory();
    }

    @Override
    public String getToken() {
        return helper.getToken();
    }

    @Override
    public void setToken(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        helper.setToken(reason);
    }

    @Override
    public StateFlow getPeriodInfo() {
        return helper.getPeriodInfo();
    }

    @Override
    public EventChannel getRenewal() {
        return helper.getRenewal();
    }

    @Override
    public Flow getPrice() {
        return helper.getPrice();
    }

    @Override
    public void setReceipt(String inappId) {
        Intrinsics.checkNotNullParameter(inappId, "inappId");
        helper.setReceipt(inappId);
    }

    @Override
    public void refresh() {
        helper.refresh();
    }

    @Override
    public void setToValue(String subId) {
        Intrinsics.checkNotNullParameter(subId, "subId");
        helper.setToValue(subId);
    }

    @Override
    public EventChannel getDetails() {
        return helper.getDetails();
    }

    /**
     * Returns whatever PremiumGateKt.hasAccess decides for this wrapper, the formatted message and
     * a lambda over the given pages; what the lambda's answer means to that call is decided there.
     */
    public final boolean shouldShowOffer(List pages, PageType pageType) {
        Intrinsics.checkNotNullParameter(pages, "pages");
        Intrinsics.checkNotNullParameter(pageType, "pageType");
        boolean allowed;
        // Only List and NumSession are handled; any other PageType throws
        // NoWhenBranchMatchedException instead of returning a value.
        switch (pageType) {
            case List:
                {
                    // The 3 passed into the message matches the 3 the lambda compares against;
                    // change both together or the text and the check disagree.
                    String string = context.getString(R.string.offer_lists, Integer.valueOf(3));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The lambda counts ListPage entries only. With two ListPages and five
                    // NumSessionPages it sees 2 < 3 and yields true; adding a third ListPage makes
                    // it false.
                    allowed = PremiumGateKt.hasAccess(this, string, () -> {
                        Iterable iterable = (Iterable) pages;
                        ArrayList list = new ArrayList<>();
                        for (Object page : iterable) {
                            if (page instanceof Page.ListPage) {
                                list.add(page);
                            }
                        }
                        return list.size() < 3;
                    });
                    break;
                }
            case NumSession:
                {
                    String string = context.getString(R.string.offer_sessions, Integer.valueOf(3));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Same as the List branch, but only NumSessionPage entries count toward the
                    // limit of 3.
                    allowed = PremiumGateKt.hasAccess(this, string, () -> {
                        Iterable iterable = (Iterable) pages;
                        ArrayList list = new ArrayList<>();
                        for (Object page : iterable) {
                            if (page instanceof Page.NumSessionPage) {
                                list.add(page);
                            }
                        }
                        return list.size() < 3;
                    });
                    break;
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return allowed;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
