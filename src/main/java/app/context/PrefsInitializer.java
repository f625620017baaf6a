package app.context;

import android.content.SharedPreferences;

final class PrefsInitializer extends c7.t_2 implements b7.a_2 {
   final b7.a_2 prefsProvider;

   PrefsInitializer(b7.a_2 prefsProvider) {
      super(0);
      this.prefsProvider = prefsProvider;
   }

   @Override
   public final SharedPreferences c() {
      // A provider that returns anything other than SharedPreferences fails here with
      // ClassCastException.
      return (SharedPreferences)this.prefsProvider.c();
   }
}
