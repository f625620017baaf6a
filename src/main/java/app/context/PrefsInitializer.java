/*
 * Zero-argument function that calls the wrapped provider and casts its result to
 * SharedPreferences; SharedPrefsDelegate passes it to lazy so the provider runs on first use.
 */
package app.context;

import android.content.SharedPreferences;

final class PrefsInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   final kotlin.jvm.functions.Function0 prefsProvider;

   PrefsInitializer(kotlin.jvm.functions.Function0 prefsProvider) {
      super(0);
      this.prefsProvider = prefsProvider;
   }

   @Override
   public final SharedPreferences invoke() {
      return (SharedPreferences)this.prefsProvider.invoke();
   }
}
