/*
 * Mirrors another owner's lifecycle into its own registry, which enters CREATED on construction
 * and DESTROYED only through close(). As an observer it forwards start, resume, pause and stop
 * events, ignoring the source's create and destroy. Pause and stop are dropped while the source's
 * activity is changing configuration, so observers stay started across a rotation.
 */
package tech.dravalia.common;

import android.app.Activity;
import android.content.ComponentCallbacks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.io.Closeable;

import ext.ContextExtensions;

public final class ViewModelLifecycleHelper implements LifecycleEventObserver, LifecycleOwner, Closeable {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public ViewModelLifecycleHelper() {
        super();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    @Override
    public void close() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_CREATE && event != Lifecycle.Event.ON_DESTROY) {
            Activity activity = source instanceof ComponentCallbacks
                                    ? ContextExtensions.findActivity(
                (ComponentCallbacks) source) : null;
            // Without a ComponentCallbacks source or a found activity, nothing counts as a
            // configuration change and every event is forwarded.
            boolean changingConfigurations = activity != null && activity.isChangingConfigurations();
            // Pause/stop caused by a configuration change is not forwarded
            if (changingConfigurations && (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP)) {
                return;
            }
            // handleLifecycleEvent moves straight to the event's target state, so ON_START while
            // RESUMED (target STARTED) would step the state down; it is skipped instead.
            if ((event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME) &&
                getLifecycle().getCurrentState().isAtLeast(event.getTargetState()
                )) {
                return;
            }
            registry.handleLifecycleEvent(event);
        }
    }
}
