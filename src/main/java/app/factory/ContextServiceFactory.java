/*
 * Supplies a new CheckableItem on each get, built from values drawn from three injected providers.
 * contextProvider feeds the Context, and firstProvider and secondProvider feed the two
 * ServiceProvider arguments in that order. create is a static form of the constructor. newInstance
 * builds directly from ready values when no providers are involved.
 */
package app.factory;

import android.content.Context;

import app.dependency.Provider;
import app.inject.DependencyProvider;
import app.service.ServiceProvider;

public final class ContextServiceFactory implements Provider {
    private final DependencyProvider contextProvider;
    private final DependencyProvider firstProvider;
    private final DependencyProvider secondProvider;

    public ContextServiceFactory(DependencyProvider contextProvider,
                                 DependencyProvider firstProvider,
                                 DependencyProvider secondProvider) {
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ContextServiceFactory create(DependencyProvider contextProvider,
                                                DependencyProvider firstProvider,
                                                DependencyProvider secondProvider) {
        return new ContextServiceFactory(contextProvider, firstProvider, secondProvider);
    }

    public static CheckableItem newInstance(Context context,
                                            ServiceProvider serviceProvider1,
                                            ServiceProvider serviceProvider2) {
        return new CheckableItem(context, serviceProvider1, serviceProvider2);
    }

    @Override
    public CheckableItem get() {
        // Each call pulls fresh values from all three providers and returns a new item, with
        // nothing cached. The casts throw ClassCastException if a provider yields another type.
        // Swapping firstProvider and secondProvider would swap the two service arguments.
        return newInstance((Context) this.contextProvider.get(),
                (ServiceProvider) this.firstProvider.get(),
                (ServiceProvider) this.secondProvider.get());
    }
}
