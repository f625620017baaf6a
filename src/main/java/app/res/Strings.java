package app.res;

import app.R;

/** The premium offer rows' string resources under the names the billing classes use. */
public final class Strings {
    public static final int offerGroupTitle = R.string.offer_group_title;
    public static final int activeOfferTitle = R.string.offer_active_title;
    public static final int inactiveOfferTitle = R.string.offer_inactive_title;
    public static final int inactiveOfferSummary = R.string.offer_inactive_summary;

    private Strings() {
    }
}
