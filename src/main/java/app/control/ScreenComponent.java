package app.control;

import androidx.lifecycle.ViewModelProvider;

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
import app.FragmentComponent;
import rate.FallbackHost;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every FragmentComponent getter forwards unchanged to the component built from the fragment; only
 * getViewModel is served locally.
 */
public final class ScreenComponent implements FragmentComponent {
    private final FragmentComponent delegate;
    private final ResultViewModel viewModel;

    public ScreenComponent(ControlFragment fragment) {
        Intrinsics.e(fragment, "fragment");
        this.delegate = FragmentComponent.Companion.from(fragment);
        // The provider is scoped to the fragment, so constructions for the same ViewModelStore
        // share one AppViewModel and its screen state.
        this.viewModel = ((AppViewModel) new ViewModelProvider(fragment).get(AppViewModel.class)).getScreenState();
    }

    @Override
    public SnackbarHost getStorage() {
        return this.delegate.getStorage();
    }

    @Override
    public ResultAdHelper getNetwork() {
        return this.delegate.getNetwork();
    }

    @Override
    public Product getImages() {
        return this.delegate.getImages();
    }

    @Override
    public PremiumHelperWrapper getClock() {
        return this.delegate.getClock();
    }

    public final ResultViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public RandomColorPicker getLogger() {
        return this.delegate.getLogger();
    }

    @Override
    public PageStore getSession() {
        return this.delegate.getSession();
    }

    @Override
    public ThemeProvider getMetrics() {
        return this.delegate.getMetrics();
    }

    @Override
    public SettingsFlows getDialogs() {
        return this.delegate.getDialogs();
    }

    @Override
    public InteractionCallback getCache() {
        return this.delegate.getCache();
    }

    @Override
    public FallbackHost getResources() {
        return this.delegate.getResources();
    }

    @Override
    public BackupManager getSettings() {
        return this.delegate.getSettings();
    }

    @Override
    public SoundPlayer getAnalytics() {
        return this.delegate.getAnalytics();
    }

    @Override
    public UpdateManager getTheme() {
        return this.delegate.getTheme();
    }

    @Override
    public ConsentHandler getNavigation() {
        return this.delegate.getNavigation();
    }

    @Override
    public StateDelegateFactory getPreferences() {
        return this.delegate.getPreferences();
    }
}
