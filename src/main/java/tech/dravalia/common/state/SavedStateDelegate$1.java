/*
 * When x is invoked, clears both the owner and the state held by StateStore by setting them to
 * null.
 */
package tech.dravalia.common.state;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import store.StateStore;

public final class SavedStateDelegate$1 implements DefaultLifecycleObserver {
    @Override
    public void x(LifecycleOwner owner) {
        StateStore.setOwner(null);
        StateStore.setState(null);
    }
}
