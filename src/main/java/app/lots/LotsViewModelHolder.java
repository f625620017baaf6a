/*
 * A lifecycle-scoped holder for the lots screen that implements AppComponent by forwarding every
 * getter to the app-wide component, and owns one LotsViewModelImpl. The component is looked up
 * from the Application once, in the constructor, and the repository is built from its page store
 * and random color picker, so both live exactly as long as this ViewModel. Callers reach shared
 * services and the lots state through this one object.
 */
package app.lots;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import app.page.PageStore;
import app.page.SettingsFlows;

import app.ads.backup.BackupManager;
import app.ads.backup.PremiumHelperWrapper;
import app.ads.backup.ResultAdHelper;
import app.ads.backup.SoundPlayer;

import app.palette.InteractionCallback;
import app.palette.RandomColorPicker;

import app.consent.ConsentHandler;

import billing.Product;

import app.settings.ThemeProvider;
import app.savedstate.StateDelegateFactory;
import app.update.UpdateManager;
import rate.FallbackHost;

public final class LotsViewModelHolder extends AndroidViewModel implements AppComponent {
    /**
     * App-wide component resolved from the Application; every AppComponent getter here returns its
     * value unchanged.
     */
    private final AppComponent delegate;
    /**
     * Created once per holder and returned as is by getRepository.
     */
    private final LotsViewModel repository;

    public LotsViewModelHolder(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        delegate = AppComponent.Companion.from(app);
        // Must follow the delegate assignment: getPageStore and getRandomColorPicker read
        // delegate, which is null before the line above.
        repository = new LotsViewModelImpl(getPageStore(), getRandomColorPicker());
    }

    @Override
    public BackupManager getBackupManager() {
        return delegate.getBackupManager();
    }

    @Override
    public SoundPlayer getSoundPlayer() {
        return delegate.getSoundPlayer();
    }

    @Override
    public UpdateManager getUpdateManager() {
        return delegate.getUpdateManager();
    }

    @Override
    public ConsentHandler getConsentHandler() {
        return delegate.getConsentHandler();
    }

    @Override
    public StateDelegateFactory getStateDelegateFactory() {
        return delegate.getStateDelegateFactory();
    }

    @Override
    public ResultAdHelper getResultAdHelper() {
        return delegate.getResultAdHelper();
    }

    @Override
    public Product getProduct() {
        return delegate.getProduct();
    }

    @Override
    public PremiumHelperWrapper getPremiumHelperWrapper() {
        return delegate.getPremiumHelperWrapper();
    }

    @Override
    public RandomColorPicker getRandomColorPicker() {
        return delegate.getRandomColorPicker();
    }

    @Override
    public PageStore getPageStore() {
        return delegate.getPageStore();
    }

    @Override
    public ThemeProvider getThemeProvider() {
        return delegate.getThemeProvider();
    }

    public final LotsViewModel getRepository() {
        return repository;
    }

    @Override
    public SettingsFlows getSettingsFlows() {
        return delegate.getSettingsFlows();
    }

    @Override
    public InteractionCallback getInteractionCallback() {
        return delegate.getInteractionCallback();
    }

    @Override
    public FallbackHost getFallbackHost() {
        return delegate.getFallbackHost();
    }
}
