/*
 * Connects a list-editing screen's views to a ListCallback. The constructor builds a
 * ResultPresenter over the result card and binds the input view so that submitted text is
 * normalized and forwarded. It also sets up the toolbar menu, a persisted toggle item and inset
 * padding for the app bar and bottom bar. Menu clicks and PageTitleDialog results are passed on to
 * the callback, while the public setters push text, title and results into the views.
 */
package app.editor;

import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import app.ads.backup.SoundPlayer;
import app.context.SnackbarHost;
import app.context.ViewExtensionsKt;
import app.R;
import app.databinding.DetailCardBinding;
import app.databinding.ListBinding;
import app.generator.params.GenerateResult;
import app.generator.params.ResultPresenter;
import app.page.PageType;
import app.palette.AnimationRunner;
import app.palette.InputBinder;
import app.palette.PageTitleDialog;
import app.palette.ToggleMenuItem;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import ru.dravalia.random.screen.iterable.list.ListInputView;

public final class ListController implements PageTitleDialog.PageViewContract {
   private final ListBinding binding;
   private final ListController.ListCallback callback;
   private final ResultPresenter contentController;
   private final ListInputView inputView;

   public ListController(ListBinding binding, AnimationRunner animRunner, SoundPlayer soundHelper, SnackbarHost snackbarHelper, boolean renameEnabled, Lifecycle lifecycle, ListController.ListCallback callback) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(animRunner, "animRunner");
      Intrinsics.checkNotNullParameter(soundHelper, "soundHelper");
      Intrinsics.checkNotNullParameter(snackbarHelper, "snackbarHelper");
      Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.binding = binding;
      this.callback = callback;
      DetailCardBinding resultLayout = binding.listResultLayout;
      Intrinsics.checkNotNullExpressionValue(resultLayout, "listResultLayout");
      FloatingActionButton triggerFab = binding.triggerLayout.triggerFab;
      Intrinsics.checkNotNullExpressionValue(triggerFab, "triggerFab");
      // The presenter receives the same callback object, which it accepts because ListCallback
      // extends ResultCallback, so result-card events and toolbar events reach one receiver.
      this.contentController = new ResultPresenter(resultLayout, animRunner, soundHelper, snackbarHelper, triggerFab, lifecycle, callback);
      ListInputView input = binding.inputView;
      Intrinsics.checkNotNull(input);

      // Collapses runs of line breaks in the trimmed input before passing it on.
      final class InputSubmitHandler extends Lambda implements Function1 {
         InputSubmitHandler() {
            super(1);
         }

         public final void invoke(String text) {
            Intrinsics.checkNotNullParameter(text, "it");
            // The local class cannot read the private field directly, so it goes through the
            // static accessor.
            ListController.ListCallback listCallback = ListController.callbackOf(ListController.this);
            String trimmed = StringsKt.trim(text).toString();
            // Example: "  a\n\n\nb \n" trims to "a\n\n\nb", and the regex collapses it to "a\nb",
            // so blank lines never reach the callback.
            listCallback.onInputSubmitted(new Regex("\n+").replace(trimmed, "\n"));
         }

         @Override
         public Object invoke(Object text) {
            invoke((String)text);
            return Unit.INSTANCE;
         }
      }

      InputBinder.bind(input, new InputSubmitHandler());
      Intrinsics.checkNotNullExpressionValue(input, "apply(...)");
      this.inputView = input;
      MaterialToolbar toolbar = binding.toolbar;
      Intrinsics.checkNotNull(toolbar);
      ViewExtensionsKt.setNavAsBack(toolbar);
      // With renaming enabled, a different menu is inflated and its settings item gets its title
      // from string resources; otherwise the default menu is used.
      if (renameEnabled) {
         toolbar.inflateMenu(R.menu.list_rename_enabled);
         toolbar.getMenu().findItem(R.id.action_settings).setTitle(toolbar.getContext().getString(R.string.action_settings_title));
      } else {
         toolbar.inflateMenu(R.menu.list_default);
      }

      Menu menu = toolbar.getMenu();
      Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
      ViewExtensionsKt.showMenuOptionalIcons(menu);
      // The click listener covers the whole toolbar menu, including items that list_toggle
      // inflates next, because inflateMenu appends to the same menu.
      toolbar.setOnMenuItemClickListener(item -> onMenuItemClick(this, binding, item));
      toolbar.inflateMenu(R.menu.list_toggle);
      // The toggle's state is stored under the key "list" and starts unchecked; each change flips
      // the result presenter.
      ToggleMenuItem.binder.bind("list", toolbar.getMenu().findItem(R.id.action_toggle), toolbar.getContext(), checked -> toggleSearch(this, checked), false);
      ViewExtensionsKt.onInsetsFromSystemBars(binding.appBar, TopInsetsListener.INSTANCE_TOP);
      // The bottom bar also takes the keyboard inset, so its padding grows while the keyboard is
      // shown.
      ViewExtensionsKt.onInsetsFromSystemBarsAndIme(binding.bottomBar, BottomInsetsListener.INSTANCE_BOTTOM);
   }

   /**
    * Static accessor that lets the input handler reach the private callback field.
    */
   public static final ListController.ListCallback callbackOf(ListController controller) {
      return controller.callback;
   }

   /**
    * Maps menu ids to callback methods exactly as coded: rename sends the current toolbar title,
    * dismiss calls onDelete, settings calls onSave and delete calls onParams. It returns true for
    * every item, matched or not, so every click counts as handled.
    */
   private static final boolean onMenuItemClick(ListController controller, ListBinding listBinding, MenuItem item) {
      Intrinsics.checkNotNullParameter(controller, "this$0");
      Intrinsics.checkNotNullParameter(listBinding, "$this_with");
      int itemId = item.getItemId();
      if (itemId == R.id.action_rename) {
         controller.callback.onRename(listBinding.toolbar.getTitle().toString());
      } else if (itemId == R.id.action_dismiss) {
         controller.callback.onDelete();
      } else if (itemId == R.id.action_settings) {
         controller.callback.onSave();
      } else if (itemId == R.id.action_delete) {
         controller.callback.onParams();
      }

      return true;
   }

   /**
    * Passes the toggle's checked state straight to the presenter's flip state.
    */
   private static final void toggleSearch(ListController controller, boolean checked) {
      Intrinsics.checkNotNullParameter(controller, "this$0");
      controller.contentController.setFlipped(checked);
   }

   /**
    * The page type is ignored; only the title is forwarded as a save-as request.
    */
   @Override
   public void addPage(String title, PageType pageType) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(pageType, "pageType");
      this.callback.onSaveAs(title);
   }

   /**
    * The id is ignored; only the new title reaches the callback.
    */
   @Override
   public void renamePage(long id, String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      this.callback.onRenamed(title);
   }

   /**
    * Returns whatever the presenter's back handling reports, so the caller can decide whether a
    * back press was consumed.
    */
   public final boolean isLoading() {
      return this.contentController.handleBack();
   }

   public final void setInputText(String data) {
      Intrinsics.checkNotNullParameter(data, "data");
      ViewExtensionsKt.replaceEditTextContent(this.inputView, data);
   }

   public final void setListData(GenerateResult result) {
      this.contentController.setResult(result);
   }

   public final void setTitle(String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      this.binding.toolbar.setTitle(title);
   }

   /**
    * One implementation serves both this controller and the ResultPresenter built in the
    * constructor.
    */
   public interface ListCallback extends ResultPresenter.ResultCallback {
      void onParams();

      void onDelete();

      void onInputSubmitted(String text);

      void onRenamed(String title);

      void onRename(String title);

      void onSave();

      void onSaveAs(String title);
   }
}
