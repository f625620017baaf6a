/*
 * Keeps the app's theme choice in SharedPreferences and exposes it as a MutableStateFlow of
 * ThemeMode. The constructor builds an int preference delegate under themePrefKey, which stores a
 * mode by its ordinal and maps it back through ThemeMode.values(). It then wraps that delegate as
 * a mutable property and hands it to observeChanges together with ThemeApplier, which calls
 * applyNightMode on the mode it is given. Finally it applies the current value once, so the night
 * mode matches the stored theme from construction onward.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.context.DelegatesKt;
import app.context.PrefDelegates;
import app.context.SharedPreferencesSupplier;

public final class ThemeController implements ThemeProvider {
    private final kotlinx.coroutines.flow.MutableStateFlow theme;

    @Override
    public kotlinx.coroutines.flow.MutableStateFlow getTheme() {
        return this.theme;
    }

    public ThemeController(SharedPreferences prefs, String themePrefKey, kotlin.jvm.functions.Function0 defaultTheme) {
        super();
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(themePrefKey, "themePrefKey");
        // The final delegate argument is true only when a default theme supplier was given.
        this.theme = DelegatesKt.observeChanges(DelegatesKt.toMutableProperty(PrefDelegates.intPrefDelegate(new SharedPreferencesSupplier(prefs), themePrefKey, new ThemeController.ThemeModeParser(defaultTheme), ThemeController.ThemeModeFromOrdinal.INSTANCE, ThemeController.OrdinalMapper.INSTANCE, defaultTheme != null)), ThemeController.ThemeApplier.INSTANCE);
        ((ThemeMode)this.getTheme().getValue()).applyNightMode();
    }

    // Applies the default arguments selected by the mask bits
    public ThemeController(SharedPreferences prefs, String themePrefKey, kotlin.jvm.functions.Function0 defaultTheme, int mask, DefaultConstructorMarker marker) {
        // Bit 2 substitutes a fixed preference key and bit 4 substitutes a null default, in which
        // case ThemeModeParser yields System.
        this(prefs, (mask & 2) != 0 ? "tech.dravalia.common.settings.AppThemeHelper.theme" : themePrefKey,
                (mask & 4) != 0 ? null : defaultTheme);
    }

    public static final class ThemeModeFromOrdinal extends Lambda implements kotlin.jvm.functions.Function1 {
        public static final ThemeController.ThemeModeFromOrdinal INSTANCE = new ThemeController.ThemeModeFromOrdinal();

        public ThemeModeFromOrdinal() {
            super(1);
        }

        public final Enum fromOrdinal(int it) {
            // Maps a stored ordinal back to its mode; any value outside 0 to 2, for example 5,
            // throws ArrayIndexOutOfBoundsException.
            return ThemeMode.values()[it];
        }

        @Override
        public Object invoke(Object o) {
            return fromOrdinal(((Number) o).intValue());
        }
    }

    public static final class OrdinalMapper extends Lambda implements kotlin.jvm.functions.Function1 {
        public static final ThemeController.OrdinalMapper INSTANCE = new ThemeController.OrdinalMapper();

        public OrdinalMapper() {
            super(1);
        }

        public final Integer toOrdinal(Enum it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // For example, Dark gives 2, which fromOrdinal maps back to Dark, so stored values
            // depend on the declaration order in ThemeMode.
            return it.ordinal();
        }

        @Override
        public Object invoke(Object o) {
            return toOrdinal((Enum) o);
        }
    }

    public static final class ThemeModeParser extends Lambda implements kotlin.jvm.functions.Function1 {
        /**
         * Null when no default was supplied, in which case parse returns System.
         */
        final kotlin.jvm.functions.Function0 $default;

        public ThemeModeParser(kotlin.jvm.functions.Function0 defaultTheme) {
            super(1);
            this.$default = defaultTheme;
        }

        // Provides the supplied default theme, or System when there is none
        public final Enum parse(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Enum theme;
            // The string is checked for null but its content is never read, so every input gives
            // the same result, and a supplier that returns null also gives System.
            if (this.$default != null) {
                ThemeMode fallback = (ThemeMode)this.$default.invoke();
                theme = fallback != null ? fallback : ThemeMode.System;
            } else {
                theme = ThemeMode.System;
            }

            return theme;
        }

        @Override
        public Object invoke(Object o) {
            return parse((String) o);
        }
    }

    /**
     * Holds no state, so one INSTANCE serves every controller.
     */
    static final class ThemeApplier extends Lambda implements kotlin.jvm.functions.Function1 {
        public static final ThemeController.ThemeApplier INSTANCE = new ThemeController.ThemeApplier();

        ThemeApplier() {
            super(1);
        }

        public final void applyTheme(ThemeMode it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.applyNightMode();
        }

        @Override
        public Object invoke(Object o) {
            applyTheme((ThemeMode) o);
            // A result value is needed for the Function1 contract; the applier itself returns
            // nothing.
            return kotlin.Unit.INSTANCE;
        }
    }
}
