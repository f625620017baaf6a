/*
 * Builds the dependency component for LotsFragment. It looks up the component tied to the
 * fragment, forwards each app-wide service getter to it unchanged, and adds the lots presenter
 * taken from a LotsViewModelHolder in the fragment's view model store. Callers build it from the
 * fragment and then read getters. Nothing is cached beyond the two fields set in the constructor,
 * so each service getter returns whatever the wrapped component returns at that moment.
 */
package app.lots;

import androidx.lifecycle.ViewModelProvider;

import app.AppComponent;
import billing.Product;
import app.consent.ConsentHandler;
import app.update.UpdateManager;
import app.page.PageStore;
import app.page.SettingsFlows;
import rate.FallbackHost;
import app.ads.backup.BackupManager;
import app.ads.backup.PremiumHelperWrapper;
import app.ads.backup.ResultAdHelper;
import app.ads.backup.SoundPlayer;
import app.context.SnackbarHost;
import app.savedstate.StateDelegateFactory;
import app.settings.ThemeProvider;
import app.palette.InteractionCallback;
import app.palette.RandomColorPicker;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentComponent implements app.FragmentComponent {
    /**
     * Component resolved from the fragment and fixed at construction; it is the only source for
     * every inherited getter.
     */
    private final app.FragmentComponent component;
    /**
     * Presenter fetched once in the constructor; getPresenter hands back this same reference
     * rather than asking the holder again.
     */
    private final LotsViewModel presenter;

    public FragmentComponent(LotsFragment lotsFragment) {
        // Throws before any lookup happens when the fragment is null.
        Intrinsics.checkNotNullParameter(lotsFragment, "fragment");
        // The lookup runs only once per FragmentComponent, so a new instance is needed to pick up
        // a different component for the fragment.
        app.FragmentComponent componentOf = app.FragmentComponent.Companion.from(lotsFragment);
        this.component = componentOf;
        // LotsViewModelHolder is kept in the fragment's view model store, so every component built
        // for this fragment gets the same instance across configuration changes.
        this.presenter = new ViewModelProvider(lotsFragment).get(LotsViewModelHolder.class).getRepository();
    }

    @Override
    public StateDelegateFactory getStateDelegateFactory() {
        // From here on, each override returns the wrapped component's value without change, so any
        // new abstract method on app.FragmentComponent needs a matching forwarding override here.
        return component.getStateDelegateFactory();
    }

    @Override
    public PremiumHelperWrapper getPremiumHelperWrapper() {
        return component.getPremiumHelperWrapper();
    }

    @Override
    public SnackbarHost getSnackbarHost() {
        return component.getSnackbarHost();
    }

    @Override
    public BackupManager getBackupManager() {
        return component.getBackupManager();
    }

    @Override
    public Product getProduct() {
        return component.getProduct();
    }

    @Override
    public ResultAdHelper getResultAdHelper() {
        return component.getResultAdHelper();
    }

    @Override
    public RandomColorPicker getRandomColorPicker() {
        return component.getRandomColorPicker();
    }

    @Override
    public PageStore getPageStore() {
        return component.getPageStore();
    }

    @Override
    public ThemeProvider getThemeProvider() {
        return component.getThemeProvider();
    }

    @Override
    public SettingsFlows getSettingsFlows() {
        return component.getSettingsFlows();
    }

    @Override
    public InteractionCallback getInteractionCallback() {
        return component.getInteractionCallback();
    }

    @Override
    public FallbackHost getFallbackHost() {
        return component.getFallbackHost();
    }

    @Override
    public UpdateManager getUpdateManager() {
        return component.getUpdateManager();
    }

    @Override
    public SoundPlayer getSoundPlayer() {
        return component.getSoundPlayer();
    }

    @Override
    public ConsentHandler getConsentHandler() {
        return component.getConsentHandler();
    }

    /**
     * This is the only member not declared by app.FragmentComponent, so callers need this concrete
     * type to reach the presenter.
     */
    public final LotsViewModel getPresenter() {
        return this.presenter;
    }
}
