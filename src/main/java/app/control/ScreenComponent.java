/*
 * Supplies a control screen's dependencies: each FragmentComponent getter forwards to the
 * component obtained from the fragment, and getViewModel adds the screen's ResultViewModel. Both
 * are looked up once, when the object is built, and kept in final fields, so later calls return
 * the same objects.
 */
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

public final class ScreenComponent implements FragmentComponent {
    private final FragmentComponent delegate;
    private final ResultViewModel viewModel;

    public ScreenComponent(ControlFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Every FragmentComponent method below returns exactly what this delegate returns, with
        // nothing cached or wrapped here.
        this.delegate = FragmentComponent.Companion.from(fragment);
        // ViewModelProvider keyed on the fragment returns the same AppViewModel for that fragment,
        // so components built for the same fragment read the ResultViewModel from one shared
        // AppViewModel.
        this.viewModel = ((AppViewModel) new ViewModelProvider(fragment).get(AppViewModel.class)).getScreenState();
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
     * This is the only getter not forwarded to the delegate, and it returns the instance read in
     * the constructor.
     */
    public final ResultViewModel getViewModel() {
        return this.viewModel;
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
}
