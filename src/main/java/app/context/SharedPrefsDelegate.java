package app.context;

import android.content.SharedPreferences;

public final class SharedPrefsDelegate implements f7.b_2 {
   private final o6.k_2 prefs$delegate;
   private final b7.l_2 reader;
   private final b7.p_2 writer;

   public SharedPrefsDelegate(b7.a_2 prefsProvider, b7.l_2 read, b7.p_2 write) {
      c7.s_2.e(prefsProvider, "prefsProvider");
      c7.s_2.e(read, "read");
      c7.s_2.e(write, "write");
      this.reader = read;
      this.writer = write;
      // prefsProvider is wrapped in PrefsInitializer instead of being called here.
      this.prefs$delegate = o6.l_2.a(new PrefsInitializer(prefsProvider));
   }

   private final SharedPreferences getPrefs() {
      return (SharedPreferences)this.prefs$delegate.getValue();
   }

   @Override
   public Object b(Object thisRef, j7.i_2 property) {
      c7.s_2.e(property, "property");
      // Each read runs reader on the preferences, so no value is cached between reads.
      SharedPreferences prefs = this.getPrefs();
      return this.reader.s(prefs);
   }

   @Override
   public void a(Object thisRef, j7.i_2 property, Object value) {
      c7.s_2.e(property, "property");
      SharedPreferences.Editor editor = this.getPrefs().edit();
      this.writer.r(editor, value);
      // apply() writes to disk asynchronously, so the new value may not be stored yet when this
      // returns.
      editor.apply();
   }
}
