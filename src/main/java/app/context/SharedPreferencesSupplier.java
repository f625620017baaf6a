/*
 * Wraps a SharedPreferences instance as a no-argument function that returns it on each call, the
 * prefsProvider shape that PrefDelegates' builders take.
 */
package app.context;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedPreferencesSupplier extends Lambda implements Function0 {
   final SharedPreferences preferences;

   public SharedPreferencesSupplier(SharedPreferences preferences) {
      super(0);
      this.preferences = preferences;
   }

   @Override
   public final SharedPreferences invoke() {
      return this.preferences;
   }
}
