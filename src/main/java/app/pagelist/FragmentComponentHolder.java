/*
 * Gives a PagesFragment one object that exposes the fragment-level component and the shared page
 * list presenter. Every FragmentComponent getter, including the snackbar host, forwards to a
 * delegate resolved from the fragment. The presenter is not created here. It is taken from the
 * AppComponentViewModel in the fragment's ViewModelStore, so every holder built for that fragment,
 * even after a configuration change recreates it, reaches the same presenter.
 */
package app.pagelist;

import androidx.lifecycle.ViewModelProvider;

import app.FragmentComponent;
import app.ads.backup.BackupManager;
import app.ads.backup.PremiumHelperWrapper;
import app.ads.backup.ResultAdHelper;
import app.ads.backup.SoundPlayer;
import app.consent.ConsentHandler;
import app.context.SnackbarHost;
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

public final class FragmentComponentHolder implements FragmentComponent {
    /**
     * Source of every FragmentComponent getter; final, so the getters keep answering from the
     * component resolved at construction.
     */
    private final FragmentComponent delegate;
    private final PageListPresenter presenter;

    /**
     * Needs an attached fragment: ViewModelProvider reads the fragment's ViewModelStore, which is
     * unavailable before attachment or after detachment.
     */
    public FragmentComponentHolder(final PagesFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.delegate = FragmentComponent.Companion.from(fragment);
        // On the first request the fragment's default factory builds AppComponentViewModel with
        // the Application. Later calls return the stored instance, and with it the presenter it
        // already made.
        this.presenter = ((AppComponentViewModel)new ViewModelProvider(fragment).get(AppComponentViewModel.class)).getPresenter();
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
    public SnackbarHost getSnackbarHost() {
        return this.delegate.getSnackbarHost();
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

    /**
     * Returned exactly as fetched in the constructor; this holder never replaces it.
     */
    public final PageListPresenter getPresenter() {
        return this.presenter;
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
