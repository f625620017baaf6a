/*
 * Zero-argument function that always returns the SharedPreferences it was built with.
 * SettingsStore passes it to the int preference delegate instead of the preferences themselves.
 */
package app.page;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PrefsProvider extends Lambda implements Function0 {
    final SharedPreferences preferences;

    public PrefsProvider(final SharedPreferences preferences) {
        super(0);
        this.preferences = preferences;
    }

    @Override
    public final SharedPreferences invoke() {
        return preferences;
    }
}
