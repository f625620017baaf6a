/*
 * Builds Kotlin property delegates whose value is saved through the owner's SavedStateRegistry.
 * savedState returns a provider, and when a property is delegated the provider passes that
 * property to createProperty, which ties a SavedStateProperty to the owner's registry and
 * lifecycle.
 */
package app.savedstate;

import android.content.ComponentCallbacks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function0;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.reflect.KProperty;

public abstract class SavedStateKt {
    public static final PropertyDelegateProvider savedState(final ComponentCallbacks savedState, final String key, final Function0 initializer) {
        return (thisRef, property) -> createProperty(savedState, key, initializer, thisRef, property);
    }

    public static PropertyDelegateProvider savedState$default(ComponentCallbacks callbacks, String key, Function0 initializer, int mask, Object marker) {
        // The 1 bit of the mask drops the key and the 2 bit drops the initializer, so mask 3
        // leaves both null.
        if ((mask & 1) != 0) {
            key = null;
        }
        if ((mask & 2) != 0) {
            initializer = null;
        }
        return savedState(callbacks, key, initializer);
    }

    // Without an explicit key the property's name is used.
    private static final SavedStateProperty createProperty(ComponentCallbacks savedState, String key, Function0 initializer, Object thisRef, KProperty property) {
        // The callbacks object must also be a SavedStateRegistryOwner and a LifecycleOwner, or
        // these casts throw.
        SavedStateRegistry registry = ((SavedStateRegistryOwner) savedState).getSavedStateRegistry();
        Lifecycle lifecycle = ((LifecycleOwner) savedState).getLifecycle();
        return new SavedStateProperty(registry, lifecycle, key == null ? property.getName() : key, initializer);
    }
}
