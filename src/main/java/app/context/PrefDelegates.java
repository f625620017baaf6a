/*
 * Builds SharedPrefsDelegate objects that read and write one boolean, int or long preference key.
 * Each typed entry point wraps the preferences and a no-argument default as functions; the
 * type-specific builder adds a reader and a writer that convert through the given from/to
 * functions; and delegate assembles them with lazily resolved preferences and a lazily computed
 * default. Reads return the default when the key is absent and the stored value otherwise, and
 * writes go through an Editor. With migrateInvalidDefault set, an absent key is filled with the
 * default as soon as the delegate is built.
 */
package app.context;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class PrefDelegates {
   /**
    * The single property handle that readPref and writePref pass to SharedPrefsDelegate, built
    * from a reference named pref; index 0 is its only element.
    */
   static final KProperty[] delegatedProperties = {Reflection.mutableProperty0(new MutablePropertyReference0Impl(PrefDelegates.class, "pref", "<v#2>", 1))};
   private static final Set registry = new LinkedHashSet();

   /**
    * Forces the given Lazy and returns its value; Getter uses it to obtain the default only when
    * the key is missing.
    */
   public static final Object getValue(Lazy lazy) {
      return lazyValue(lazy);
   }

   /**
    * Forces the given Lazy and casts its value to SharedPreferences; PrefsSupplier reads the
    * preferences through it.
    */
   public static final SharedPreferences getPrefs(Lazy lazy) {
      return lazyPrefs(lazy);
   }

   /**
    * Shorthand that turns migration off, so an absent key is never written at construction and
    * reads fall back to the default.
    */
   public static final SharedPrefsDelegate booleanPref(SharedPreferences prefs, String key, Function0 defValueProvider) {
      Intrinsics.checkNotNullParameter(prefs, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(defValueProvider, "defValueProvider");
      return booleanPref(prefs, key, false, defValueProvider);
   }

   /**
    * Adapts a fixed SharedPreferences and a key-independent default into the functions
    * prefDelegate takes, using identity conversions for the stored boolean.
    */
   public static final SharedPrefsDelegate booleanPref(final SharedPreferences prefs, String key, boolean migrateInvalidDefault, final Function0 defValueProvider) {
      Intrinsics.checkNotNullParameter(prefs, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(defValueProvider, "defValueProvider");
      final class PrefsProvider extends Lambda implements Function0 {
         PrefsProvider() {
            super(0);
         }

         @Override
         public final SharedPreferences invoke() {
            return prefs;
         }
      }
      // Ignores the key it is given and casts the provider's result to Boolean, so a provider
      // returning any other type fails with ClassCastException on first use of the default.
      final class DefaultValueProvider extends Lambda implements Function1 {
         DefaultValueProvider() {
            super(1);
         }

         public final Boolean invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return (Boolean)defValueProvider.invoke();
         }

         @Override
         public Object invoke(Object o1) {
            return invoke((String)o1);
         }
      }
      return prefDelegate(new PrefsProvider(), key, new DefaultValueProvider(), BooleanReader.INSTANCE, BooleanWriter.INSTANCE, migrateInvalidDefault);
   }

   /**
    * Builds the boolean-specific read and write steps for delegate: a value passes through
    * fromBool after getBoolean and through toBool before putBoolean, so a caller can map another
    * type onto a stored boolean.
    */
   public static final SharedPrefsDelegate prefDelegate(Function0 prefsProvider, final String key, final Function1 defValueProvider, final Function1 fromBool, final Function1 toBool, boolean migrateInvalidDefault) {
      Intrinsics.checkNotNullParameter(prefsProvider, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(defValueProvider, "defValueProvider");
      Intrinsics.checkNotNullParameter(fromBool, "fromBool");
      Intrinsics.checkNotNullParameter(toBool, "toBool");
      // Binds the key so that delegate can compute the default without knowing it; this runs at
      // most once, inside delegate's Lazy.
      final class DefaultValue extends Lambda implements Function0 {
         DefaultValue() {
            super(0);
         }

         @Override
         public final Object invoke() {
            return defValueProvider.invoke(key);
         }
      }
      final class ValueReader extends Lambda implements Function2 {
         ValueReader() {
            super(2);
         }

         public final Object invoke(SharedPreferences prefs, String it) {
            Intrinsics.checkNotNullParameter(prefs, "$this$singlePrefDelegate");
            Intrinsics.checkNotNullParameter(it, "it");
            // Reads the captured key rather than the it argument, which delegate passes as the
            // same key. Getter calls this only after contains(key) was true, so the false fallback
            // is not what an absent key yields; a stored value of another type makes getBoolean
            // throw ClassCastException.
            return fromBool.invoke(prefs.getBoolean(key, false));
         }

         @Override
         public Object invoke(Object o1, Object o2) {
            return invoke((SharedPreferences)o1, (String)o2);
         }
      }
      final class ValueWriter extends Lambda implements Function3 {
         ValueWriter() {
            super(3);
         }

         public final void invoke(SharedPreferences.Editor editor, String k, Object v) {
            Intrinsics.checkNotNullParameter(editor, "$this$singlePrefDelegate");
            Intrinsics.checkNotNullParameter(k, "k");
            // toBool must return a Boolean; anything else fails the cast before the editor is
            // touched.
            editor.putBoolean(k, ((Boolean)toBool.invoke(v)).booleanValue());
         }

         @Override
         public Object invoke(Object o1, Object o2, Object o3) {
            invoke((SharedPreferences.Editor)o1, (String)o2, o3);
            return Unit.INSTANCE;
         }
      }
      return delegate(prefsProvider, key, new DefaultValue(), new ValueReader(), new ValueWriter(), migrateInvalidDefault);
   }

   /**
    * Opens the app-private preferences file no_backup_prefs (mode 0 is MODE_PRIVATE); each call
    * asks the Context again and checks the result for null.
    */
   public static final SharedPreferences getNoBackupPrefs(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      SharedPreferences sharedPreferences = context.getSharedPreferences("no_backup_prefs", 0);
      Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
      return sharedPreferences;
   }

   /**
    * Int counterpart of booleanPref: wraps the preferences and a no-argument default, cast to
    * Integer when used, and uses identity int conversions.
    */
   public static final SharedPrefsDelegate intPref(final SharedPreferences prefs, String key, boolean migrateInvalidDefault, final Function0 defValueProvider) {
      Intrinsics.checkNotNullParameter(prefs, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(defValueProvider, "defValueProvider");
      final class PrefsProvider extends Lambda implements Function0 {
         PrefsProvider() {
            super(0);
         }

         @Override
         public final SharedPreferences invoke() {
            return prefs;
         }
      }
      final class DefaultValueProvider extends Lambda implements Function1 {
         DefaultValueProvider() {
            super(1);
         }

         public final Integer invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return (Integer)defValueProvider.invoke();
         }

         @Override
         public Object invoke(Object o1) {
            return invoke((String)o1);
         }
      }
      return intPrefDelegate(new PrefsProvider(), key, new DefaultValueProvider(), IntReader.INSTANCE, IntWriter.INSTANCE, migrateInvalidDefault);
   }

   /**
    * Fills omitted arguments from mask bits: 2 sets migrateInvalidDefault to false and 4
    * substitutes IntDefaultZero; other bits and marker are ignored. For example, mask 6 calls
    * intPref(preferences, key, false, IntDefaultZero.INSTANCE) whatever was passed for those two.
    */
   public static SharedPrefsDelegate intPref$default(SharedPreferences preferences, String key, boolean migrateInvalidDefault, Function0 defValueProvider, int mask, Object marker) {
      if ((mask & 2) != 0) {
         migrateInvalidDefault = false;
      }

      if ((mask & 4) != 0) {
         defValueProvider = IntDefaultZero.INSTANCE;
      }

      return intPref(preferences, key, migrateInvalidDefault, defValueProvider);
   }

   /**
    * Int counterpart of prefDelegate: getInt then fromInt on read, and toInt then putInt on write.
    */
   public static final SharedPrefsDelegate intPrefDelegate(Function0 prefsProvider, final String key, final Function1 defValueProvider, final Function1 fromInt, final Function1 toInt, boolean migrateInvalidDefault) {
      Intrinsics.checkNotNullParameter(prefsProvider, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(defValueProvider, "defValueProvider");
      Intrinsics.checkNotNullParameter(fromInt, "fromInt");
      Intrinsics.checkNotNullParameter(toInt, "toInt");
      final class DefaultValue extends Lambda implements Function0 {
         DefaultValue() {
            super(0);
         }

         @Override
         public final Object invoke() {
            return defValueProvider.invoke(key);
         }
      }
      final class ValueReader extends Lambda implements Function2 {
         ValueReader() {
            super(2);
         }

         public final Object invoke(SharedPreferences prefs, String it) {
            Intrinsics.checkNotNullParameter(prefs, "$this$singlePrefDelegate");
            Intrinsics.checkNotNullParameter(it, "it");
            // Same contract as the boolean reader: this is called only for a present key, so the 0
            // fallback is not the default, and a non-int stored value throws ClassCastException.
            return fromInt.invoke(prefs.getInt(key, 0));
         }

         @Override
         public Object invoke(Object o1, Object o2) {
            return invoke((SharedPreferences)o1, (String)o2);
         }
      }
      final class ValueWriter extends Lambda implements Function3 {
         ValueWriter() {
            super(3);
         }

         public final void invoke(SharedPreferences.Editor editor, String k, Object v) {
            Intrinsics.checkNotNullParameter(editor, "$this$singlePrefDelegate");
            Intrinsics.checkNotNullParameter(k, "k");
            // toInt may return any Number; intValue narrows it, so a Long of 4294967297 would be
            // stored as 1.
            editor.putInt(k, ((Number)toInt.invoke(v)).intValue());
         }

         @Override
         public Object invoke(Object o1, Object o2, Object o3) {
            invoke((SharedPreferences.Editor)o1, (String)o2, o3);
            return Unit.INSTANCE;
         }
      }
      return delegate(prefsProvider, key, new DefaultValue(), new ValueReader(), new ValueWriter(), migrateInvalidDefault);
   }

   /**
    * Long counterpart of intPref, casting the provider's result to Long.
    */
   public static final SharedPrefsDelegate longPref(final SharedPreferences prefs, String key, boolean migrateInvalidDefault, final Function0 defValueProvider) {
      Intrinsics.checkNotNullParameter(prefs, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(defValueProvider, "defValueProvider");
      final class PrefsProvider extends Lambda implements Function0 {
         PrefsProvider() {
            super(0);
         }

         @Override
         public final SharedPreferences invoke() {
            return prefs;
         }
      }
      final class DefaultValueProvider extends Lambda implements Function1 {
         DefaultValueProvider() {
            super(1);
         }

         public final Long invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return (Long)defValueProvider.invoke();
         }

         @Override
         public Object invoke(Object o1) {
            return invoke((String)o1);
         }
      }
      return longPrefDelegate(new PrefsProvider(), key, new DefaultValueProvider(), LongReader.INSTANCE, LongWriter.INSTANCE, migrateInvalidDefault);
   }

   /**
    * Same mask handling as intPref$default, with LongDefaultZero as the default provider; mask 4
    * alone keeps the passed migrateInvalidDefault but replaces the provider.
    */
   public static SharedPrefsDelegate longPref$default(SharedPreferences preferences, String key, boolean migrateInvalidDefault, Function0 defValueProvider, int mask, Object marker) {
      if ((mask & 2) != 0) {
         migrateInvalidDefault = false;
      }

      if ((mask & 4) != 0) {
         defValueProvider = LongDefaultZero.INSTANCE;
      }

      return longPref(preferences, key, migrateInvalidDefault, defValueProvider);
   }

   /**
    * Long counterpart of prefDelegate: getLong then fromLong on read, and toLong then putLong on
    * write; toLong may return any Number, which longValue converts, so 2.9 becomes 2.
    */
   public static final SharedPrefsDelegate longPrefDelegate(Function0 prefsProvider, final String key, final Function1 defValueProvider, final Function1 fromLong, final Function1 toLong, boolean migrateInvalidDefault) {
      Intrinsics.checkNotNullParameter(prefsProvider, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(defValueProvider, "defValueProvider");
      Intrinsics.checkNotNullParameter(fromLong, "fromLong");
      Intrinsics.checkNotNullParameter(toLong, "toLong");
      final class DefaultValue extends Lambda implements Function0 {
         DefaultValue() {
            super(0);
         }

         @Override
         public final Object invoke() {
            return defValueProvider.invoke(key);
         }
      }
      final class ValueReader extends Lambda implements Function2 {
         ValueReader() {
            super(2);
         }

         public final Object invoke(SharedPreferences prefs, String it) {
            Intrinsics.checkNotNullParameter(prefs, "$this$singlePrefDelegate");
            Intrinsics.checkNotNullParameter(it, "it");
            // Through Getter this runs only for a present key, so 0L is not the default an absent
            // key yields.
            return fromLong.invoke(prefs.getLong(key, 0L));
         }

         @Override
         public Object invoke(Object o1, Object o2) {
            return invoke((SharedPreferences)o1, (String)o2);
         }
      }
      final class ValueWriter extends Lambda implements Function3 {
         ValueWriter() {
            super(3);
         }

         public final void invoke(SharedPreferences.Editor editor, String k, Object v) {
            Intrinsics.checkNotNullParameter(editor, "$this$singlePrefDelegate");
            Intrinsics.checkNotNullParameter(k, "k");
            editor.putLong(k, ((Number)toLong.invoke(v)).longValue());
         }

         @Override
         public Object invoke(Object o1, Object o2, Object o3) {
            invoke((SharedPreferences.Editor)o1, (String)o2, o3);
            return Unit.INSTANCE;
         }
      }
      return delegate(prefsProvider, key, new DefaultValue(), new ValueReader(), new ValueWriter(), migrateInvalidDefault);
   }

   /**
    * Combines the pieces into one SharedPrefsDelegate. The preferences and the default are each
    * resolved lazily and at most once per delegate, Getter chooses between the stored value and
    * the default by contains(key), and Setter forwards writes with the bound key.
    */
   private static final SharedPrefsDelegate delegate(final Function0 prefsProvider, final String key, Function0 defaultValue, final Function2 getter, final Function3 setter, boolean migrateInvalidDefault) {
      // The default is computed on first need and then reused, so a provider whose output changes
      // is read only once per delegate.
      final Lazy lazyDefault = LazyKt.lazy(defaultValue);
      final class LazyPrefsInit extends Lambda implements Function0 {
         LazyPrefsInit() {
            super(0);
         }

         @Override
         public final SharedPreferences invoke() {
            return (SharedPreferences)prefsProvider.invoke();
         }
      }
      // prefsProvider runs only on first access; with migration off, building the delegate does
      // not touch the preferences.
      final Lazy lazyPrefs = LazyKt.lazy(new LazyPrefsInit());
      final class PrefsSupplier extends Lambda implements Function0 {
         PrefsSupplier() {
            super(0);
         }

         @Override
         public final SharedPreferences invoke() {
            return PrefDelegates.getPrefs(lazyPrefs);
         }
      }
      final class Getter extends Lambda implements Function1 {
         Getter() {
            super(1);
         }

         public final Object invoke(SharedPreferences prefs) {
            Intrinsics.checkNotNullParameter(prefs, "$this$$receiver");
            // An absent key returns the default without storing it, and a present key goes to the
            // typed reader. Example: for intPref with default 0 and no stored key, reads give 0
            // until something is written.
            return !prefs.contains(key) ? PrefDelegates.getValue(lazyDefault) : getter.invoke(prefs, key);
         }

         @Override
         public Object invoke(Object o1) {
            return invoke((SharedPreferences)o1);
         }
      }
      final class Setter extends Lambda implements Function2 {
         Setter() {
            super(2);
         }

         /**
          * Always passes the delegate's own key, so the k seen by the typed writer matches the key
          * Getter reads.
          */
         public final void invoke(SharedPreferences.Editor editor, Object value) {
            Intrinsics.checkNotNullParameter(editor, "$this$$receiver");
            setter.invoke(editor, key, value);
         }

         @Override
         public Object invoke(Object o1, Object o2) {
            invoke((SharedPreferences.Editor)o1, o2);
            return Unit.INSTANCE;
         }
      }
      SharedPrefsDelegate prefsDelegate = new SharedPrefsDelegate(new PrefsSupplier(), new Getter(), new Setter());
      // Stores the default of an absent key through the setter
      if (migrateInvalidDefault && !lazyPrefs(lazyPrefs).contains(key)) {
         // Because contains(key) was false, readPref returns the lazy default, and writing it back
         // pins that value at construction; this also forces both the preferences and the default
         // now instead of on first access.
         writePref(prefsDelegate, readPref(prefsDelegate));
      }
      return prefsDelegate;
   }

   private static final Object lazyValue(Lazy lazy) {
      return lazy.getValue();
   }

   private static final SharedPreferences lazyPrefs(Lazy lazy) {
      return (SharedPreferences)lazy.getValue();
   }

   /**
    * Reads through SharedPrefsDelegate with no receiver object and the single pref property
    * handle.
    */
   private static final Object readPref(SharedPrefsDelegate prefsDelegate) {
      return prefsDelegate.getValue(null, delegatedProperties[0]);
   }

   /**
    * Writes through SharedPrefsDelegate with no receiver object and the same property handle as
    * readPref.
    */
   private static final void writePref(SharedPrefsDelegate prefsDelegate, Object value) {
      prefsDelegate.setValue(null, delegatedProperties[0], value);
   }
}
