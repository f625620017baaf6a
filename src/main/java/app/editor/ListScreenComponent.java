/*
 * Provides the list screen's dependencies. Every shared-service getter forwards to the fragment's
 * base component, and the constructor obtains a ListScreenViewModel through a ViewModelProvider
 * scoped to the fragment and keeps its ListScreenModel. Because the provider is keyed by the
 * fragment, a later component built for the same fragment gets back the stored ViewModel while it
 * lives. In that case the noteId passed in only matters when the ViewModel is first created.
 */
package app.editor;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import app.ads.backup.BackupManager;
import app.ads.backup.PremiumHelperWrapper;
import app.ads.backup.ResultAdHelper;
import app.ads.backup.SoundPlayer;
import app.consent.ConsentHandler;
import app.context.SnackbarHost;
import app.FragmentComponent;
import app.palette.InteractionCallback;
import app.palette.RandomColorPicker;
import app.page.PageStore;
import app.page.SettingsFlows;
import app.savedstate.StateDelegateFactory;
import app.settings.ThemeProvider;
import app.update.UpdateManager;
import billing.Product;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import rate.FallbackHost;

public final class ListScreenComponent implements FragmentComponent {
   /**
    * Source of all shared services; the getters below add nothing of their own.
    */
   private final FragmentComponent delegate;
   private final ListScreenModel viewModel;

   public ListScreenComponent(ListFragment fragment, long noteId) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.delegate = FragmentComponent.Companion.from(fragment);
      InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
      // Registers an initializer that captures noteId; the factory runs it only when no
      // ListScreenViewModel is stored for this fragment yet.
      builder.addInitializer(Reflection.getOrCreateKotlinClass(ListScreenViewModel.class), new ViewModelInitializer(noteId));
      ViewModelProvider.Factory factory = builder.build();
      // get either returns the existing ViewModel or builds one through the factory; only its
      // screen model is kept.
      this.viewModel = ((ListScreenViewModel)(new ViewModelProvider(fragment, factory)).get(ListScreenViewModel.class)).getScreenModel();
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
    * Returns the ListScreenModel, not the Android ViewModel that owns it.
    */
   public final ListScreenModel getViewModel() {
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
}
