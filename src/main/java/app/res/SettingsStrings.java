package app.res;

import app.R;

/** The settings rows' string resources under the names the settings classes use. */
public final class SettingsStrings {
    public static final int themeSectionTitle = R.string.settings_theme_section;
    public static final int theme = R.string.settings_theme;
    public static final int supportSectionTitle = R.string.settings_support_section;
    public static final int contactSupport = R.string.settings_contact_support;
    public static final int help = R.string.settings_help;
    public static final int privacyPolicy = R.string.settings_privacy_policy;
    public static final int rateApp = R.string.settings_rate_app;

    private SettingsStrings() {
    }
}
