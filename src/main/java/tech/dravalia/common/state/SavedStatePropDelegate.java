/*
 * Backs a delegated property whose value survives saved-state restoration. It registers a provider
 * under key that writes the current value into a Bundle. A restored value is read back lazily once
 * the registry reports it has been restored. Restoration is tried from the observer's f callback
 * and on every read, and the restored flag limits it to once, so values set afterwards are not
 * overwritten.
 */
package tech.dravalia.common.state;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

final class SavedStatePropDelegate implements ReadWriteProperty<Object, Object> {

    private final SavedStateRegistry registry;
    private Object value;
    private final String key;
    private boolean restored;

    public SavedStatePropDelegate(
            SavedStateRegistry registry, Lifecycle lifecycle, String key, Function0<?> initializer) {
        super();
        this.registry = registry;
        this.key = key;
        // A null initializer leaves the value null until it is restored or set.
        value = initializer != null ? initializer.invoke() : null;
        // The registry throws if another provider already uses this key. The lambda reads value at
        // save time, not now.
        registry.registerSavedStateProvider(key, () -> saveState(this));
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void f(LifecycleOwner owner) {
                SavedStatePropDelegate.this.restoreValue();
            }
        });
    }

    private static Bundle saveState(SavedStatePropDelegate delegate) {
        return BundleKt.bundleOf(new Pair<>(delegate.key, delegate.value));
    }

    private void restoreValue() {
        // Before the registry is restored this is a no-op, so a later call retries.
        if (!restored && registry.isRestored()) {
            restored = true;
            Bundle state = registry.consumeRestoredStateForKey(key);
            // Nothing was saved for this key, so the initial value stays.
            if (state != null) {
                // The saved Bundle holds the value under the same key it was registered with.
                Object value = state.get(key);
                this.value = value;
            }
        }
    }

    @Override
    public Object getValue(Object thisRef, KProperty<?> property) {
        restoreValue();
        return value;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Object value) {
        this.value = value;
    }
}
