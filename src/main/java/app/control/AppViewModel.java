package app.control;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.AppComponent;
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
import app.update.UpdateStatistics;

import billing.Product;

import rate.FallbackHost;

/**
 * Exposes the app-wide AppComponent through this view model. Every getter returns the delegate's
 * value, so all screens share the same instances. The view model itself owns only screenState.
 */
public final class AppViewModel extends AndroidViewModel implements AppComponent {
    private final AppComponent delegate;
    private final ResultViewModel screenState;

    public AppViewModel(Application application) {
        super(application);
        this.delegate = AppComponent.Companion.from(application);
        // Must run after delegate is assigned, because getDiceRepository reads it. Swapping these
        // two lines would fail with a null delegate.
        this.screenState = new ResultViewModelImpl(getDiceRepository());
    }

    @Override
    public Product getAnalytics() {
        return this.delegate.getAnalytics();
    }

    @Override
    public BackupManager getAppDiscovery() {
        return this.delegate.getAppDiscovery();
    }

    @Override
    public PageStore getDiceRepository() {
        return this.delegate.getDiceRepository();
    }

    @Override
    public FallbackHost getDictionary() {
        return this.delegate.getDictionary();
    }

    @Override
    public ThemeProvider getDiversity() {
        return this.delegate.getDiversity();
    }

    @Override
    public ResultAdHelper getLoader() {
        return this.delegate.getLoader();
    }

    @Override
    public StateDelegateFactory getNavigator() {
        return this.delegate.getNavigator();
    }

    @Override
    public RandomColorPicker getNavigation() {
        return this.delegate.getNavigation();
    }

    @Override
    public PremiumHelperWrapper getPreferences() {
        return this.delegate.getPreferences();
    }

    @Override
    public ConsentHandler getRepository() {
        return this.delegate.getRepository();
    }

    @Override
    public SettingsFlows getRules() {
        return this.delegate.getRules();
    }

    @Override
    public UpdateStatistics getStatistics() {
        return this.delegate.getStatistics();
    }

    @Override
    public SoundPlayer getSounds() {
        return this.delegate.getSounds();
    }

    @Override
    public InteractionCallback getTransitions() {
        return this.delegate.getTransitions();
    }

    /**
     * The same instance is returned for this view model's whole life. It is built once in the
     * constructor.
     */
    public final ResultViewModel getScreenState() {
        return this.screenState;
    }
}
