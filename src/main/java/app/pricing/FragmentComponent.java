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
import app.update.Dispatcher;
import billing.Product;
import rate.FallbackHost;
import app.context.SnackbarHost;

/**
 * Fragment-scoped component. Every shared dependency is forwarded to the component built from the
 * fragment, and the screen's ScreenHost is added from a ViewModel.
 */
public final class FragmentComponent implements core.FragmentComponent {
    private final core.FragmentComponent delegate;
    private final ScreenHost viewModel;

    public FragmentComponent(NumFragment fragment, long pageId) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.delegate = core.FragmentComponent.Companion.from(fragment);

        // The factory has a single initializer, so it can create only FragmentViewModel. The page
        // id is captured in that initializer.
        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        builder.addInitializer(Reflection.getOrCreateKotlinClass(FragmentViewModel.class), new ComponentViewModelInitializer(pageId));
        ViewModelProvider.Factory factory = builder.build();

        // The provider is scoped to the fragment, so an existing FragmentViewModel is reused when
        // the fragment is re-created. In that case the pageId passed here is not applied, because
        // the initializer runs only on first creation.
        this.viewModel = ((FragmentViewModel) new ViewModelProvider(fragment, factory).get(FragmentViewModel.class)).getScreenHost();
    }

    @Override
    public BackupManager getSettings() {
        return this.delegate.getSettings();
    }

    @Override
    public SoundPlayer getSoundHelper() {
        return this.delegate.getSoundHelper();
    }

    @Override
    public Dispatcher getDispatcher() {
        return this.delegate.getDispatcher();
    }

    @Override
    public ConsentHandler getResultStore() {
        return this.delegate.getResultStore();
    }

    @Override
    public StateDelegateFactory getNavigator() {
        return this.delegate.getNavigator();
    }

    @Override
    public SnackbarHost getSnackbarHelper() {
        return this.delegate.getSnackbarHelper();
    }

    @Override
    public ResultAdHelper getAnimRunner() {
        return this.delegate.getAnimRunner();
    }

    @Override
    public Product getDatabase() {
        return this.delegate.getDatabase();
    }

    @Override
    public PremiumHelperWrapper getClock() {
        return this.delegate.getClock();
    }

    /**
     * The ScreenHost is taken once at construction and stays the same for the life of this
     * component.
     */
    public final ScreenHost getViewModel() {
        return this.viewModel;
    }

    @Override
    public RandomColorPicker getRepository() {
        return this.delegate.getRepository();
    }

    @Override
    public PageStore getFormatter() {
        return this.delegate.getFormatter();
    }

    @Override
    public ThemeProvider getRemoteSource() {
        return this.delegate.getRemoteSource();
    }

    @Override
    public SettingsFlows getResultLayoutBinder() {
        return this.delegate.getResultLayoutBinder();
    }

    @Override
    public InteractionCallback getThemeHelper() {
        return this.delegate.getThemeHelper();
    }

    @Override
    public FallbackHost getLocaleHelper() {
        return this.delegate.getLocaleHelper();
    }
}
