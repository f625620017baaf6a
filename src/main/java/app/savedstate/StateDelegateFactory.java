/*
 * Lets callers supply how each activity's StateDelegate is made.
 */
package app.savedstate;

import androidx.activity.ComponentActivity;

public interface StateDelegateFactory {
    StateDelegate create(ComponentActivity activity);

    public interface FactoryProvider {
        StateDelegateFactory provide();
    }
}
