package app.pricing;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import app.ads.backup.BackupManager;
import app.ads.backup.PremiumHelperWrapper;
import app.ads.backup.ResultAdHelper;
import app.ads.backup.SoundPlayer;
import app.consent.ConsentHandler;
import app.page.PageStore;
import app.page.SettingsFlows;
import app.palette.InteractionCallback;
import app.palette.RandomColorPicker;
import app.savedstate.StateDelegateFactory;
import app.settings.ThemeProvider;
import app.update.Dispatcher;
import billing.Product;
import rate.FallbackHost;

import core.AppComponent;

/**
 * ViewModel that outlives fragment re-creation. Its AppComponent accessors are forwarded to the
 * application-wide component, and it owns the screen's ScreenHost.
 */
public final class FragmentViewModel extends ViewModel implements AppComponent {
    private final AppComponent appComponent;
    private final ScreenHost presenter;

    public FragmentViewModel(long pageId, Application app) {
        super();

        Intrinsics.checkNotNullParameter(app, "app");
        // Must be assigned before the presenter is built, because the accessors used there read
        // this field.
        this.appComponent = AppComponent.Companion.from(app);

        // The presenter runs in viewModelScope, so its coroutines are cancelled when this
        // ViewModel is cleared.
        this.presenter = new PriceViewModel(pageId, ViewModelKt.getViewModelScope(this), getRepository(), getClock(), getFormatter(), getThemeHelper(), getResultLayoutBinder());
    }

    @Override
    public BackupManager getSettings() {
        return this.appComponent.getSettings();
    }

    @Override
    public SoundPlayer getSoundHelper() {
        return this.appComponent.getSoundHelper();
    }

    @Override
    public Dispatcher getDispatcher() {
        return this.appComponent.getDispatcher();
    }

    @Override
    public ConsentHandler getResultStore() {
        return this.appComponent.getResultStore();
    }

    @Override
    public StateDelegateFactory getNavigator() {
        return this.appComponent.getNavigator();
    }

    @Override
    public ResultAdHelper getAnimRunner() {
        return this.appComponent.getAnimRunner();
    }

    @Override
    public Product getDatabase() {
        return this.appComponent.getDatabase();
    }

    @Override
    public PremiumHelperWrapper getClock() {
        return this.appComponent.getClock();
    }

    @Override
    public RandomColorPicker getRepository() {
        return this.appComponent.getRepository();
    }

    @Override
    public PageStore getFormatter() {
        return this.appComponent.getFormatter();
    }

    @Override
    public ThemeProvider getRemoteSource() {
        return this.appComponent.getRemoteSource();
    }

    /**
     * Returns the same instance for the whole life of this ViewModel.
     */
    public final ScreenHost getScreenHost() {
        return this.presenter;
    }

    @Override
    public SettingsFlows getResultLayoutBinder() {
        return this.appComponent.getResultLayoutBinder();
    }

    @Override
    public InteractionCallback getThemeHelper() {
        return this.appComponent.getThemeHelper();
    }

    @Override
    public FallbackHost getLocaleHelper() {
        return this.appComponent.getLocaleHelper();
    }
}
