/*
 * Hands the application-wide AppComponent services to screens through a view model. Every
 * AppComponent getter forwards to the component resolved from the Application, so this object
 * holds no services of its own. It also owns one ResultViewModelImpl, built over the shared
 * PageStore, which screens reach through getScreenState.
 */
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
import app.update.UpdateManager;

import billing.Product;

import rate.FallbackHost;

public final class AppViewModel extends AndroidViewModel implements AppComponent {
    /**
     * Resolved once in the constructor from the Application. Every overridden getter below reads
     * it, so they all return whatever that shared component returns.
     */
    private final AppComponent delegate;
    /**
     * Built once per view model over the shared page store. getScreenState hands out this same
     * instance on every call.
     */
    private final ResultViewModel screenState;

    public AppViewModel(Application application) {
        super(application);
        // The delegate must be assigned before the next line runs, because getPageStore reads it.
        // Swapping the two lines would make getPageStore dereference a null delegate.
        this.delegate = AppComponent.Companion.from(application);
        this.screenState = new ResultViewModelImpl(getPageStore());
    }

    @Override
    public Product getProduct() {
        return this.delegate.getProduct();
    }

    @Override
    public BackupManager getBackupManager() {
        return this.delegate.getBackupManager();
    }

    @Override
    public PageStore getPageStore() {
        return this.delegate.getPageStore();
    }

    @Override
    public FallbackHost getFallbackHost() {
        return this.delegate.getFallbackHost();
    }

    @Override
    public ThemeProvider getThemeProvider() {
        return this.delegate.getThemeProvider();
    }

    @Override
    public ResultAdHelper getResultAdHelper() {
        return this.delegate.getResultAdHelper();
    }

    @Override
    public StateDelegateFactory getStateDelegateFactory() {
        return this.delegate.getStateDelegateFactory();
    }

    @Override
    public RandomColorPicker getRandomColorPicker() {
        return this.delegate.getRandomColorPicker();
    }

    @Override
    public PremiumHelperWrapper getPremiumHelperWrapper() {
        return this.delegate.getPremiumHelperWrapper();
    }

    @Override
    public ConsentHandler getConsentHandler() {
        return this.delegate.getConsentHandler();
    }

    @Override
    public SettingsFlows getSettingsFlows() {
        return this.delegate.getSettingsFlows();
    }

    @Override
    public UpdateManager getUpdateManager() {
        return this.delegate.getUpdateManager();
    }

    @Override
    public SoundPlayer getSoundPlayer() {
        return this.delegate.getSoundPlayer();
    }

    @Override
    public InteractionCallback getInteractionCallback() {
        return this.delegate.getInteractionCallback();
    }

    /**
     * Returns the instance built in the constructor, so callers sharing this view model see the
     * same screen state.
     */
    public final ResultViewModel getScreenState() {
        return this.screenState;
    }
}
