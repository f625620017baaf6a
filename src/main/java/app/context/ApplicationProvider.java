/*
 * Lets a provider keyed on the Application also serve an Activity: the helper takes the activity's
 * Application and hands it to provideFromApplication, returning that result unchanged.
 */
package app.context;

import android.app.Activity;
import android.app.Application;

public interface ApplicationProvider {
   Object provideFromApplication(Application application);

   public abstract static class ApplicationProviderHelper {
      public static Object provideFromActivity(ApplicationProvider provider, Activity activity) {
         c7.s_2.e(activity, "activity");
         Application application = activity.getApplication();
         c7.s_2.d(application, "getApplication(...)");
         return provider.provideFromApplication(application);
      }
   }
}
