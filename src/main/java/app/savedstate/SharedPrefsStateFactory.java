/*
 * Creates a StateDelegate for each activity, all sharing one SharedPreferences instance.
 */
package app.savedstate;

import android.content.SharedPreferences;

import androidx.activity.ComponentActivity;

public final class SharedPrefsStateFactory implements StateDelegateFactory {
    private final SharedPreferences prefs;

    public SharedPrefsStateFactory(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public StateDelegate create(ComponentActivity activity) {
        // Mask 12 sets the 4 and 8 bits, so the default limit and a random id are used.
        return new StateDelegate(activity, prefs, 0, null, 12, null);
    }
}
