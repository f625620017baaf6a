package app.context;

import android.app.Activity;
import android.app.Application;

/** Gives the app-wide component of an application (CachingAppComponentFactory). */
public interface AppComponentProvider {
   Object getComponent(Application app);

   final class DefaultImpls {
      private DefaultImpls() {
      }

      /** The component of the activity's application. */
      public static Object getComponent(AppComponentProvider provider, Activity activity) {
         return provider.getComponent(activity.getApplication());
      }
   }
}
