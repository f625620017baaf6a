package app.page;

import android.content.SharedPreferences;

import b7.a_2;

import c7.t_2;

/**
 * This is a zero-argument supplier that returns the preferences it was constructed with.
 */
public final class PrefsProvider extends t_2 implements a_2 {
    final SharedPreferences preferences;

    public PrefsProvider(final SharedPreferences preferences) {
        super(0);
        this.preferences = preferences;
    }

    @Override
    public final SharedPreferences c() {
        return preferences;
    }
}
