package app.res;

import app.R;

/** The premium offer rows' and theme modes' string resources under the names their classes use. */
public final class Strings {
    public static final int offerGroupTitle = R.string.offer_group_title;
    public static final int themeSystem = R.string.theme_system;
    public static final int themeLight = R.string.theme_light;
    public static final int themeDark = R.string.theme_dark;
    public static final int activeOfferTitle = R.string.offer_active_title;
    public static final int inactiveOfferTitle = R.string.offer_inactive_title;
    public static final int inactiveOfferSummary = R.string.offer_inactive_summary;

    private Strings() {
    }
}
