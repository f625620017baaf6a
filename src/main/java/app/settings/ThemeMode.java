/*
 * Offers three theme choices, each pairing an AppCompatDelegate night-mode value with the string
 * resource for its label; applyNightMode sets that value as the default night mode.
 */
package app.settings;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import app.R;

public enum ThemeMode {
    // Follows the system on API 29+, the battery saver before that
    System(Build.VERSION.SDK_INT < 29 ? 3 : -1, R.string.theme_system),
    /**
     * 1 and 2 are AppCompatDelegate's MODE_NIGHT_NO and MODE_NIGHT_YES values.
     */
    Light(1, R.string.theme_light),
    Dark(2, R.string.theme_dark);

    /**
     * ThemeController stores these constants by ordinal, so their declaration order decides how
     * saved values are read back.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int labelRes;
    private final int nightMode;

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    ThemeMode(int nightMode, int resId) {
        this.nightMode = nightMode;
        this.labelRes = resId;
    }

    public final void applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(this.nightMode);
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}
