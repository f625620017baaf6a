/*
 * Builds the fragment's component by first resolving the fragment-level delegate from the
 * fragment. It then creates a ViewModelProvider factory with a single initializer for
 * FragmentViewModel, bound to the given page id. The provider is scoped to the fragment, so an
 * existing FragmentViewModel in its store is returned and the factory, with its pageId, runs only
 * when none exists yet. The screen model is read from that ViewModel once and kept.
 */
package app.pricing;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ads.backup.BackupManager;
import app.ads.backup.PremiumHelperWrapper;
import app.ads.backup.ResultAdHelper;
import app.ads.backup.SoundPlayer;
import app.consent.ConsentHandler;
import app.palette.InteractionCallback;
import app.palette.RandomColorPicker;
import app.page.PageStore;
import app.page.SettingsFlows;
import app.savedstate.StateDelegateFactory;
import app.settings.ThemeProvider;
import app.update.UpdateManager;
import billing.Product;
import rate.FallbackHost;
import app.context.SnackbarHost;

/**
 * Fragment-scoped component. Every shared dependency is forwarded to the component built from the
 * fragment, and the screen's NumScreenModel is added from a ViewModel.
 */
public final class FragmentComponent implements app.FragmentComponent {
    /**
     * Target of every forwarding getter in this class.
     */
    private final app.FragmentComponent delegate;
    private final NumScreenModel viewModel;

    public FragmentComponent(NumFragment fragment, long pageId) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Resolved before the ViewModel is built, though the ViewModel's own dependencies come
        // from the application component and not from this delegate.
        this.delegate = app.FragmentComponent.Companion.from(fragment);

        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        // This factory registers only FragmentViewModel, so it cannot create any other ViewModel
        // class.
        builder.addInitializer(Reflection.getOrCreateKotlinClass(FragmentViewModel.class), new ComponentViewModelInitializer(pageId));
        ViewModelProvider.Factory factory = builder.build();

        // The fragment acts as the ViewModelStoreOwner, and get returns the stored instance for
        // this class when one exists.
        this.viewModel = ((FragmentViewModel) new ViewModelProvider(fragment, factory).get(FragmentViewModel.class)).getScreenModel();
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
     * The NumScreenModel is taken once at construction and stays the same for the life of this
     * component.
     */
    public final NumScreenModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public RandomColorPicker getRandomColorPicker() {
        // The screen model gets its RandomColorPicker from the AppComponent held by
        // FragmentViewModel, so this value may come from a different source than the one the model
        // uses.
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
