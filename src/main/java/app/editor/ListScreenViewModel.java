/*
 * Owns the list screen's model for the life of an Android ViewModel, and exposes app-wide services
 * by forwarding each AppComponent getter to the component derived from the Application. The
 * constructor builds a ListEditViewModel in this ViewModel's coroutine scope, so work launched
 * there is cancelled when the ViewModel is cleared. Assigning base first is required because the
 * getters passed to ListEditViewModel read it.
 */
package app.editor;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ads.backup.BackupManager;
import app.ads.backup.PremiumHelperWrapper;
import app.ads.backup.ResultAdHelper;
import app.ads.backup.SoundPlayer;
import app.consent.ConsentHandler;
import app.AppComponent;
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

public final class ListScreenViewModel extends ViewModel implements AppComponent {
   private final AppComponent base;
   private final ListScreenModel screenModel;

   public ListScreenViewModel(long noteId, Application app) {
      super();
      Intrinsics.checkNotNullParameter(app, "app");
      // Must precede the screen model's creation; the getters used on the next line dereference
      // base.
      this.base = AppComponent.Companion.from(app);
      // viewModelScope ties the model's coroutines to this ViewModel's lifetime; the model is held
      // only through the ListScreenModel interface.
      this.screenModel = (ListScreenModel)(new ListEditViewModel(noteId, ViewModelKt.getViewModelScope(this), this.getRandomColorPicker(), this.getPremiumHelperWrapper(), this.getPageStore(), this.getInteractionCallback(), this.getSettingsFlows()));
   }

   @Override
   public BackupManager getBackupManager() {
      return this.base.getBackupManager();
   }

   @Override
   public SoundPlayer getSoundPlayer() {
      return this.base.getSoundPlayer();
   }

   @Override
   public UpdateManager getUpdateManager() {
      return this.base.getUpdateManager();
   }

   @Override
   public ConsentHandler getConsentHandler() {
      return this.base.getConsentHandler();
   }

   @Override
   public StateDelegateFactory getStateDelegateFactory() {
      return this.base.getStateDelegateFactory();
   }

   @Override
   public ResultAdHelper getResultAdHelper() {
      return this.base.getResultAdHelper();
   }

   @Override
   public Product getProduct() {
      return this.base.getProduct();
   }

   @Override
   public InteractionCallback getInteractionCallback() {
      return this.base.getInteractionCallback();
   }

   @Override
   public PageStore getPageStore() {
      return this.base.getPageStore();
   }

   @Override
   public PremiumHelperWrapper getPremiumHelperWrapper() {
      return this.base.getPremiumHelperWrapper();
   }

   @Override
   public RandomColorPicker getRandomColorPicker() {
      return this.base.getRandomColorPicker();
   }

   @Override
   public ThemeProvider getThemeProvider() {
      return this.base.getThemeProvider();
   }

   /**
    * The same instance is returned for as long as this ViewModel lives, including across fragment
    * recreation.
    */
   public final ListScreenModel getScreenModel() {
      return this.screenModel;
   }

   @Override
   public SettingsFlows getSettingsFlows() {
      return this.base.getSettingsFlows();
   }

   @Override
   public FallbackHost getFallbackHost() {
      return this.base.getFallbackHost();
   }
}
