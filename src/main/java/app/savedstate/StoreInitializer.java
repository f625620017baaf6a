/*
 * Creates the PrefsStateStore for StateDelegate's lazy store field on first access, from the
 * preferences captured at construction.
 */
package app.savedstate;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StoreInitializer extends Lambda implements Function0 {
    final SharedPreferences prefs;

    StoreInitializer(SharedPreferences sharedPreferences) {
        super(0);
        this.prefs = sharedPreferences;
    }

    @Override
    public final PrefsStateStore invoke() {
        return new PrefsStateStore(this.prefs);
    }
}
