/*
 * Builds the standard settings rows (theme, contact, help, privacy and rate) as TextItem objects,
 * and registers the theme and support sections with a settings DSL. Each row factory resolves its
 * title from resources, loads an optional icon and attaches a click lambda holding the host
 * activity or callbacks. The section adders hand a title resource and a builder lambda to
 * addSectionFromResource; those lambdas call back into the $default factories here and then run
 * the caller's optional block. In each $default variant, a set bit in the mask marks an omitted
 * argument to be filled with its default.
 */
package app.settings;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import app.R;
import app.context.ButtonResourceIds;
import app.context.ContextUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsItems {
    public static final SettingsItems INSTANCE = new SettingsItems();

    private SettingsItems() {
    }

    /**
     * Registers the theme section under its title resource. ThemeSectionAction fills it with the
     * theme row and then calls block, which may be null.
     */
    public final void addThemeSection(ComponentCallbacks callbacks, SettingsDsl.SettingsSection rootDsl, ThemeMode theme, Function1 block) {
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        Intrinsics.checkNotNullParameter(rootDsl, "rootDsl");
        Intrinsics.checkNotNullParameter(theme, "theme");
        rootDsl.addSectionFromResource(callbacks, R.string.settings_theme_section, new ThemeSectionAction(theme, block, callbacks));
    }

    /**
     * Returns the theme row, whose subtitle is the label of the given ThemeMode; tapping it shows
     * the theme picker dialog. A null iconResId yields a row without an icon.
     */
    public final TextItem themeItem(ComponentCallbacks callbacks, ThemeMode theme, Integer iconResId) {
        Drawable drawable;
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Context context = ContextUtilsKt.getContext(callbacks);
        if (iconResId == null) {
            drawable = null;
        } else {
            drawable = ContextUtilsKt.getDrawableCompat(context, iconResId.intValue());
        }
        String string = context.getString(R.string.settings_theme);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The subtitle is captured at build time, so a changed theme only shows once the row is
        // rebuilt.
        String string2 = context.getString(theme.getLabelRes());
        return new TextItem(string, string2, drawable, false, null, new ThemePickerAction(callbacks), 24, null);
    }

    /**
     * Bit 2 marks iconResId as omitted and substitutes the theme icon: mask 2 gives ic_theme,
     * while mask 0 keeps a null num and so no icon.
     */
    public static TextItem themeItem$default(SettingsItems settingsItems, ComponentCallbacks componentCallbacks, ThemeMode themeMode, Integer num, int i, Object obj) {
        if ((i & 2) != 0) {
            num = Integer.valueOf(R.drawable.ic_theme);
        }
        return settingsItems.themeItem(componentCallbacks, themeMode, num);
    }

    /**
     * Registers the support section. SupportSectionAction adds the rate, help, contact and privacy
     * rows in that order, then runs the optional block.
     */
    public final void addSupportSection(ComponentCallbacks callbacks, SettingsDsl.SettingsSection rootDsl, Function1 block) {
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        Intrinsics.checkNotNullParameter(rootDsl, "rootDsl");
        rootDsl.addSectionFromResource(callbacks, R.string.settings_support_section, new SupportSectionAction(callbacks, block));
    }

    /**
     * Bit 1 omits emailResId, leaving it null so ContactAction uses its built-in address. Bit 2
     * omits the icon, giving ic_contact. Mask 3 applies both.
     */
    public static TextItem supportItem$default(SettingsItems settingsItems, ComponentCallbacks componentCallbacks, Integer num, Integer num2, int i, Object obj) {
        if ((i & 1) != 0) {
            num = null;
        }
        if ((i & 2) != 0) {
            num2 = Integer.valueOf(R.drawable.ic_contact);
        }
        return settingsItems.supportItem(componentCallbacks, num, num2);
    }

    /**
     * The callbacks must resolve to a ComponentActivity, since the contact action starts an
     * activity from it. The email resource id is passed through unresolved and read only on click.
     */
    public final TextItem supportItem(ComponentCallbacks callbacks, Integer emailResId, Integer iconResId) {
        Drawable drawable;
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        ComponentActivity activity = ContextUtilsKt.getActivityHost(callbacks);
        String string = activity.getString(R.string.settings_contact_support);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        if (iconResId == null) {
            drawable = null;
        } else {
            drawable = ContextUtilsKt.getDrawableCompat(activity, iconResId.intValue());
        }
        return new TextItem(string, null, drawable, false, null, new ContactAction(activity, emailResId), 26, null);
    }

    /**
     * Bit 1 leaves urlResId null, so helpItem builds the default help URL; bit 2 picks ic_help as
     * the icon.
     */
    public static TextItem helpItem$default(SettingsItems settingsItems, ComponentCallbacks componentCallbacks, Integer num, Integer num2, int i, Object obj) {
        if ((i & 1) != 0) {
            num = null;
        }
        if ((i & 2) != 0) {
            num2 = Integer.valueOf(R.drawable.ic_help);
        }
        return settingsItems.helpItem(componentCallbacks, num, num2);
    }

    /**
     * Resolves the link now, at build time, and stores it in HelpAction. A null iconResId gives an
     * iconless row.
     */
    public final TextItem helpItem(ComponentCallbacks callbacks, Integer urlResId, Integer iconResId) {
        String str;
        Drawable drawable;
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        ComponentActivity activity = ContextUtilsKt.getActivityHost(callbacks);
        if (urlResId != null) {
            str = activity.getString(urlResId.intValue());
        } else {
            // Without a custom URL, fall back to the default help page for this package
            str = "https://vendor.example/links/help?app=" + Uri.encode(activity.getPackageName());
        }
        // Throws if the resource lookup produced null, so HelpAction never receives a null URL.
        Intrinsics.checkNotNull(str);
        String string = activity.getString(R.string.settings_help);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        if (iconResId == null) {
            drawable = null;
        } else {
            drawable = ContextUtilsKt.getDrawableCompat(activity, iconResId.intValue());
        }
        return new TextItem(string, null, drawable, false, null, new HelpAction(activity, str), 26, null);
    }

    /**
     * Same defaults as helpItem$default: bit 1 selects the package-based privacy URL and bit 2
     * selects ic_privacy.
     */
    public static TextItem privacyItem$default(SettingsItems settingsItems, ComponentCallbacks componentCallbacks, Integer num, Integer num2, int i, Object obj) {
        if ((i & 1) != 0) {
            num = null;
        }
        if ((i & 2) != 0) {
            num2 = Integer.valueOf(R.drawable.ic_privacy);
        }
        return settingsItems.privacyItem(componentCallbacks, num, num2);
    }

    /**
     * Mirrors helpItem but uses the privacy title and PrivacyAction. The URL comes from a resource
     * string when urlResId is set.
     */
    public final TextItem privacyItem(ComponentCallbacks callbacks, Integer urlResId, Integer iconResId) {
        String str;
        Drawable drawable;
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        ComponentActivity activity = ContextUtilsKt.getActivityHost(callbacks);
        if (urlResId != null) {
            str = activity.getString(urlResId.intValue());
        } else {
            // Without a custom URL, fall back to the default privacy page for this package
            str = "https://vendor.example/links/privacy?app=" + Uri.encode(activity.getPackageName());
        }
        Intrinsics.checkNotNull(str);
        String string = activity.getString(R.string.settings_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        if (iconResId == null) {
            drawable = null;
        } else {
            drawable = ContextUtilsKt.getDrawableCompat(activity, iconResId.intValue());
        }
        return new TextItem(string, null, drawable, false, null, new PrivacyAction(activity, str), 26, null);
    }

    /**
     * Bit 1 omits the icon and substitutes ic_rate; there is no other optional argument.
     */
    public static TextItem rateItem$default(SettingsItems settingsItems, ComponentCallbacks componentCallbacks, Integer num, int i, Object obj) {
        if ((i & 1) != 0) {
            num = Integer.valueOf(R.drawable.ic_rate);
        }
        return settingsItems.rateItem(componentCallbacks, num);
    }

    /**
     * Returns the rate row. It captures only the activity, because RateAction builds its intent on
     * each click.
     */
    public final TextItem rateItem(ComponentCallbacks callbacks, Integer iconResId) {
        Drawable drawable;
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        ComponentActivity activity = ContextUtilsKt.getActivityHost(callbacks);
        String string = activity.getString(R.string.settings_rate_app);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        if (iconResId == null) {
            drawable = null;
        } else {
            drawable = ContextUtilsKt.getDrawableCompat(activity, iconResId.intValue());
        }
        return new TextItem(string, null, drawable, false, null, new RateAction(activity), 26, null);
    }
}
