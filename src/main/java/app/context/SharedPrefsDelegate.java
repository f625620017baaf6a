/*
 * Backs a Kotlin delegated property with SharedPreferences. A read calls the reader with the
 * preferences, and a write lets the writer fill an editor that is then applied. The preferences
 * come from a provider that is resolved lazily.
 */
package app.context;

import android.content.SharedPreferences;

public final class SharedPrefsDelegate implements kotlin.properties.ReadWriteProperty {
   private final kotlin.Lazy prefs$delegate;
   private final kotlin.jvm.functions.Function1 reader;
   private final kotlin.jvm.functions.Function2 writer;

   public SharedPrefsDelegate(kotlin.jvm.functions.Function0 prefsProvider, kotlin.jvm.functions.Function1 read, kotlin.jvm.functions.Function2 write) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prefsProvider, "prefsProvider");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(read, "read");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(write, "write");
      this.reader = read;
      this.writer = write;
      // The provider is not called here; Kotlin's lazy runs it once, on the first get or set, and
      // keeps the result.
      this.prefs$delegate = kotlin.LazyKt.lazy(new PrefsInitializer(prefsProvider));
   }

   private final SharedPreferences getPrefs() {
      return (SharedPreferences)this.prefs$delegate.getValue();
   }

   @Override
   public Object getValue(Object thisRef, kotlin.reflect.KProperty property) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
      SharedPreferences prefs = this.getPrefs();
      return this.reader.invoke(prefs);
   }

   @Override
   public void setValue(Object thisRef, kotlin.reflect.KProperty property, Object value) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
      // Each write uses a fresh editor; apply queues the changes without waiting for disk.
      SharedPreferences.Editor editor = this.getPrefs().edit();
      this.writer.invoke(editor, value);
      editor.apply();
   }
}
