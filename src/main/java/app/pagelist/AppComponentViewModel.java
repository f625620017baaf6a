/*
 * Supplies the page list screen with an application-wide component and one long-lived presenter.
 * Every AppComponent getter forwards to a delegate resolved from the Application, and the class
 * holds only that delegate and the presenter. The presenter is built once in the constructor from
 * the view model's coroutine scope plus the page store, premium helper wrapper and interaction
 * callback. It lives as long as this view model, so it outlasts configuration changes.
 * FragmentComponentHolder reaches it through getPresenter.
 */
package app.pagelist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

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

import kotlin.jvm.internal.Intrinsics;

import rate.FallbackHost;

public final class AppComponentViewModel extends AndroidViewModel implements AppComponent {
    /**
     * All AppComponent getters read through this field; it is set once and never replaced.
     */
    private final AppComponent delegate;
    private final PageListPresenter presenter;

    public AppComponentViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        // Must run before the next line: getPageStore, getPremiumHelperWrapper and
        // getInteractionCallback all read delegate, which is still null until this assignment.
        this.delegate = AppComponent.Companion.from(application);
        // viewModelScope is cancelled when this view model is cleared, so any coroutines the
        // presenter launches in it end then rather than when a fragment view is destroyed.
        this.presenter = new PagesPresenter(ViewModelKt.getViewModelScope(this), this.getPageStore(), this.getPremiumHelperWrapper(), this.getInteractionCallback());
    }

    @Override
    public BackupManager getBackupManager() {
        return this.delegate.getBackupManager();
    }

    @Override
    public SoundPlayer getSoundPlayer() {
        return this.delegate.getSoundPlayer();
    }

    @Override
    public UpdateManager getUpdateManager() {
        return this.delegate.getUpdateManager();
    }

    @Override
    public ConsentHandler getConsentHandler() {
        return this.delegate.getConsentHandler();
    }

    @Override
    public StateDelegateFactory getStateDelegateFactory() {
        return this.delegate.getStateDelegateFactory();
    }

    @Override
    public ResultAdHelper getResultAdHelper() {
        return this.delegate.getResultAdHelper();
    }

    @Override
    public Product getProduct() {
        return this.delegate.getProduct();
    }

    @Override
    public PremiumHelperWrapper getPremiumHelperWrapper() {
        return this.delegate.getPremiumHelperWrapper();
    }

    @Override
    public RandomColorPicker getRandomColorPicker() {
        return this.delegate.getRandomColorPicker();
    }

    @Override
    public PageStore getPageStore() {
        return this.delegate.getPageStore();
    }

    @Override
    public ThemeProvider getThemeProvider() {
        return this.delegate.getThemeProvider();
    }

    /**
     * Returns the one presenter made in the constructor, for the whole life of this view model.
     */
    public final PageListPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public SettingsFlows getSettingsFlows() {
        return this.delegate.getSettingsFlows();
    }

    @Override
    public InteractionCallback getInteractionCallback() {
        return this.delegate.getInteractionCallback();
    }

    @Override
    public FallbackHost getFallbackHost() {
        return this.delegate.getFallbackHost();
    }
}
