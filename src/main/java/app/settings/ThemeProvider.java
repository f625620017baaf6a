package app.settings;

/**
 * Supplies the theme holder that ThemeController implements.
 */
public interface ThemeProvider {
    q7.x_2 getTheme();

    /**
     * Implemented by objects that hand out a ThemeProvider.
     */
    interface ThemeProviderHolder {
        ThemeProvider getThemeProvider();
    }
}
