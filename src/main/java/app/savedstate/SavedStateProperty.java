/*
 * Holds one value that survives recreation through a SavedStateRegistry. The constructor registers
 * a provider that writes the value into a bundle under the key. A restore step reads the value
 * back once the registry is restored, either at onCreate or on the first read.
 */
package app.savedstate;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

final class SavedStateProperty implements ReadWriteProperty {
    private boolean restored;
    private final SavedStateRegistry registry;
    private final String key;
    private Object value;

    public SavedStateProperty(SavedStateRegistry savedStateRegistry, Lifecycle lifecycle, String key, Function0 initializer) {
        this.registry = savedStateRegistry;
        this.key = key;
        // Before restore, reads return this initial value, and a value set before restore is
        // replaced if the registry holds one for the key.
        this.value = initializer != null ? initializer.invoke() : null;
        SavedStateProperty delegate = this;
        savedStateRegistry.registerSavedStateProvider(key, () -> saveState(delegate));
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                SavedStateProperty.this.restoreIfNeeded();
            }
        });
    }

    private static final Bundle saveState(SavedStateProperty delegate) {
        // The value must be a type bundleOf accepts, or saving throws.
        return BundleKt.bundleOf(TuplesKt.to(delegate.key, delegate.value));
    }

    // Reads the restored value once, as soon as the registry has restored its state.
    private final void restoreIfNeeded() {
        if (this.restored || !this.registry.isRestored()) {
            return;
        }
        this.restored = true;
        // The restored flag limits this to one call per instance.
        BaseBundle bundle = this.registry.consumeRestoredStateForKey(this.key);
        if (bundle != null) {
            this.value = bundle.get(this.key);
        }
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        this.value = value;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        restoreIfNeeded();
        return this.value;
    }
}
