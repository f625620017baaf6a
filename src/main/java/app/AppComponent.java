/*
 * Declares the app-wide services as getters, and Companion.from is how callers reach them: it asks
 * a static factory for the application's component and casts it to this interface. The factory is
 * given a lambda that builds an AppServices from the Application it receives.
 */
package app;

import android.app.Application;

import app.ads.backup.BackupManager;
import app.ads.backup.PremiumHelperWrapper;
import app.ads.backup.ResultAdHelper;
import app.ads.backup.SoundPlayer;
import app.consent.ConsentHandler;
import app.context.CachingAppComponentFactory;
import app.di.AppServices;
import app.page.PageStore;
import app.page.SettingsFlows;
import app.palette.InteractionCallback;
import app.palette.RandomColorPicker;
import app.savedstate.StateDelegateFactory;
import app.settings.ThemeProvider;
import app.update.UpdateManager;

import billing.Product;

import rate.FallbackHost;

/** The app-wide services; the screens' components read them under these names. */
public interface AppComponent {
    BackupManager getBackupManager();

    SoundPlayer getSoundPlayer();

    UpdateManager getUpdateManager();

    ConsentHandler getConsentHandler();

    StateDelegateFactory getStateDelegateFactory();

    ResultAdHelper getResultAdHelper();

    Product getProduct();

    PremiumHelperWrapper getPremiumHelperWrapper();

    RandomColorPicker getRandomColorPicker();

    PageStore getPageStore();

    ThemeProvider getThemeProvider();

    SettingsFlows getSettingsFlows();

    InteractionCallback getInteractionCallback();

    FallbackHost getFallbackHost();

    final class Companion {
        /**
         * Static, so every call to from goes through this one factory instance.
         */
        private static final CachingAppComponentFactory factory =
                new CachingAppComponentFactory(app -> new AppServices((Application) app));

        private Companion() {
        }

        /** The services the application holds (app.di.RandomApplication). */
        public static AppComponent from(Application application) {
            // The cast throws ClassCastException if the factory's component does not implement
            // AppComponent.
            return (AppComponent) factory.getComponent(application);
        }
    }
}
