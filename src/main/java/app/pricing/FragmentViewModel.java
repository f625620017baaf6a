/*
 * A ViewModel that resolves the application-wide AppComponent and builds the screen's NumViewModel
 * inside its own constructor. The model receives this ViewModel's viewModelScope, so any
 * coroutines it launches there are cancelled when the ViewModel is cleared. The other five
 * dependencies are read through this class's own forwarding getters. For that reason the component
 * field must be set before the model is created.
 */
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
import app.update.UpdateManager;
import billing.Product;
import rate.FallbackHost;

import app.AppComponent;

/**
 * ViewModel that outlives fragment re-creation. Its AppComponent accessors are forwarded to the
 * application-wide component, and it owns the screen's NumScreenModel.
 */
public final class FragmentViewModel extends ViewModel implements AppComponent {
    private final AppComponent appComponent;
    /**
     * Declared as the interface NumScreenModel, although the object it holds is always a
     * NumViewModel.
     */
    private final NumScreenModel presenter;

    public FragmentViewModel(long pageId, Application app) {
        super();

        Intrinsics.checkNotNullParameter(app, "app");
        // This must stay before the presenter is built, because the getters called on the next
        // statement read this field.
        this.appComponent = AppComponent.Companion.from(app);

        // Five dependencies are taken from the app component: RandomColorPicker,
        // PremiumHelperWrapper, PageStore, InteractionCallback and SettingsFlows.
        this.presenter = new NumViewModel(pageId, ViewModelKt.getViewModelScope(this), getRandomColorPicker(), getPremiumHelperWrapper(), getPageStore(), getInteractionCallback(), getSettingsFlows());
    }

    @Override
    public BackupManager getBackupManager() {
        // No getter caches anything, so every call asks appComponent again.
        return this.appComponent.getBackupManager();
    }

    @Override
    public SoundPlayer getSoundPlayer() {
        return this.appComponent.getSoundPlayer();
    }

    @Override
    public UpdateManager getUpdateManager() {
        return this.appComponent.getUpdateManager();
    }

    @Override
    public ConsentHandler getConsentHandler() {
        return this.appComponent.getConsentHandler();
    }

    @Override
    public StateDelegateFactory getStateDelegateFactory() {
        return this.appComponent.getStateDelegateFactory();
    }

    @Override
    public ResultAdHelper getResultAdHelper() {
        return this.appComponent.getResultAdHelper();
    }

    @Override
    public Product getProduct() {
        return this.appComponent.getProduct();
    }

    @Override
    public PremiumHelperWrapper getPremiumHelperWrapper() {
        return this.appComponent.getPremiumHelperWrapper();
    }

    @Override
    public RandomColorPicker getRandomColorPicker() {
        return this.appComponent.getRandomColorPicker();
    }

    @Override
    public PageStore getPageStore() {
        return this.appComponent.getPageStore();
    }

    @Override
    public ThemeProvider getThemeProvider() {
        return this.appComponent.getThemeProvider();
    }

    public final NumScreenModel getScreenModel() {
        // Returns the one instance created in the constructor. FragmentComponent reads it through
        // this method.
        return this.presenter;
    }

    @Override
    public SettingsFlows getSettingsFlows() {
        return this.appComponent.getSettingsFlows();
    }

    @Override
    public InteractionCallback getInteractionCallback() {
        return this.appComponent.getInteractionCallback();
    }

    @Override
    public FallbackHost getFallbackHost() {
        return this.appComponent.getFallbackHost();
    }
}
