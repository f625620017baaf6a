/*
 * Initializer that builds a FragmentViewModel for a fixed page id. It takes the Application from
 * the CreationExtras that the ViewModel framework passes in.
 */
package app.pricing;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ComponentViewModelInitializer extends Lambda implements Function1 {
    /**
     * Captured once at construction and used for every ViewModel this initializer creates.
     */
    final long pageId;

    ComponentViewModelInitializer(long pageId) {
        super(1);
        this.pageId = pageId;
    }

    public final FragmentViewModel createViewModel(CreationExtras extras) {
        Intrinsics.checkNotNullParameter(extras, "$this$initializer");
        long id = this.pageId;
        Object value = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);
        // Without an application in the extras, no model is built and an IllegalStateException is
        // thrown instead.
        if (value != null) {
            return new FragmentViewModel(id, (Application) value);
        }
        String message = "Required value was null.".toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object invoke(Object o) {
        // Unchecked cast; the factory always passes CreationExtras here.
        return createViewModel((CreationExtras) o);
    }
}
