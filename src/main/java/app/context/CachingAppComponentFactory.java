/*
 * Returns the component for an Application: an AppComponentHolder app supplies its own on each
 * call, and any other app gets one built by the fallback function and cached in one field. The
 * Activity overload uses AppComponentProvider's default implementation.
 */
package app.context;

import android.app.Activity;
import android.app.Application;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CachingAppComponentFactory implements AppComponentProvider {
   private Object cachedComponent;
   private final Function1 fallbackFactory;

   public CachingAppComponentFactory(Function1 fallbackAppComponentFactory) {
      Intrinsics.checkNotNullParameter(fallbackAppComponentFactory, "fallbackAppComponentFactory");
      this.fallbackFactory = fallbackAppComponentFactory;
   }

   @Override
   public Object getComponent(Application app) {
      Intrinsics.checkNotNullParameter(app, "app");
      Object component;
      if (app instanceof AppComponentHolder) {
         component = ((AppComponentHolder)app).getComponent();
      } else {
         component = this.cachedComponent;
         if (component == null) {
            component = this.fallbackFactory.invoke(app);
            // This runs before caching, so if throwIfDebug throws, nothing is stored; the cache is
            // not keyed by app, so later non-holder apps share the first object.
            ContextUtilsKt.throwIfDebug(app, new IllegalStateException("Application should implement AppComponentHolder: " + app));
            this.cachedComponent = component;
         }
      }

      return component;
   }

   public Object getComponent(Activity activity) {
      return AppComponentProvider.DefaultImpls.getComponent(this, activity);
   }
}
