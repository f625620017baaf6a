/*
 * Source of the current theme as a mutable state flow, plus a holder interface for types that
 * supply one.
 */
package app.settings;

public interface ThemeProvider {
    kotlinx.coroutines.flow.MutableStateFlow<ThemeMode> getTheme();

    interface ThemeProviderHolder {
        ThemeProvider getThemeProvider();
    }
}
