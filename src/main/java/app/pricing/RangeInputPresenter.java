/*
 * Connects the editor screen's views to a PresenterCallback. The constructor hands the result card
 * and the FAB to a ResultPresenter, then sets up the toolbar: back navigation, one of two menus,
 * the sound toggle, and a click listener. It also forwards every edit in the from and to fields to
 * the callback and applies the window insets. After construction, the public setters push new
 * values into the views, and the PageViewContract methods are turned into callback calls.
 */
package app.pricing;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.context.SnackbarHost;
import app.context.ViewExtensionsKt;
import app.ads.backup.SoundPlayer;
import app.databinding.DetailCardBinding;
import app.databinding.EditorBinding;
import app.generator.params.GenerateResult;
import app.generator.params.ResultPresenter;
import app.page.PageType;
import app.palette.AnimationRunner;
import app.palette.InputBinder;
import app.palette.PageTitleDialog;
import app.palette.ToggleMenuItem;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.R;

import java.math.BigDecimal;

public final class RangeInputPresenter implements PageTitleDialog.PageViewContract {
    private final EditorBinding binding;
    private final PresenterCallback callback;
    /**
     * Owns the result card and the FAB. The sound toggle and isReady both go through it.
     */
    private final ResultPresenter presenter;

    public RangeInputPresenter(final EditorBinding binding, AnimationRunner animRunner, SoundPlayer soundHelper, SnackbarHost snackbarHelper, boolean useAlternateMenu, Lifecycle lifecycle, PresenterCallback callback) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(animRunner, "animRunner");
        Intrinsics.checkNotNullParameter(soundHelper, "soundHelper");
        Intrinsics.checkNotNullParameter(snackbarHelper, "snackbarHelper");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.binding = binding;
        this.callback = callback;
        DetailCardBinding numResultLayout = binding.numResultLayout;
        Intrinsics.checkNotNullExpressionValue(numResultLayout, "numResultLayout");
        FloatingActionButton triggerFab = binding.includeFab.triggerFab;
        Intrinsics.checkNotNullExpressionValue(triggerFab, "triggerFab");
        // The same callback object is also passed as the ResultCallback, since PresenterCallback
        // extends that interface, so one implementer receives both kinds of event.
        this.presenter = new ResultPresenter(numResultLayout, animRunner, soundHelper, snackbarHelper, triggerFab, lifecycle, callback);
        final MaterialToolbar materialToolbar = binding.toolbar;
        Intrinsics.checkNotNull(materialToolbar);
        ViewExtensionsKt.setNavAsBack(materialToolbar);
        // With the flag set, num_new is inflated and its action_back item gets a different title.
        // Otherwise num_saved is inflated.
        if (useAlternateMenu) {
            materialToolbar.inflateMenu(R.menu.num_new);
            materialToolbar.getMenu().findItem(R.id.action_back).setTitle(materialToolbar.getContext().getString(R.string.action_back_alt));
        } else {
            materialToolbar.inflateMenu(R.menu.num_saved);
        }
        Menu menu = materialToolbar.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
        ViewExtensionsKt.showMenuOptionalIcons(menu);
        // The listener returns true for every item, so it reports every click as handled,
        // including ids that onMenuItemClick ignores.
        materialToolbar.setOnMenuItemClickListener(item -> {
            onMenuItemClick(this, binding, item);
            return true;
        });
        // This menu is inflated after the click listener is set. The listener is attached to the
        // toolbar, not to the menu, so it also receives clicks on these items.
        materialToolbar.inflateMenu(R.menu.num_sound);
        ToggleMenuItem.ToggleBinder toggleBinder = ToggleMenuItem.binder;
        MenuItem findItem = materialToolbar.getMenu().findItem(R.id.action_sound);
        Intrinsics.checkNotNullExpressionValue(findItem, "findItem(...)");
        Context context = materialToolbar.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Each toggle calls setSoundEnabled, which sets the ResultPresenter's flipped state. The
        // final argument is false.
        toggleBinder.bind("num", findItem, context, enabled -> setSoundEnabled(this, enabled), false);
        EditText editText = binding.numFrom;
        Intrinsics.checkNotNullExpressionValue(editText, "numFrom");
        // The raw text is passed on unparsed, so the callback receives every intermediate string,
        // including an empty one.
        InputBinder.onTextChanged(editText, it -> { getCallback(this).onFromChanged(it); return Unit.INSTANCE; });
        EditText editText2 = binding.numTo;
        Intrinsics.checkNotNullExpressionValue(editText2, "numTo");
        InputBinder.onTextChanged(editText2, it -> { getCallback(this).onToChanged(it); return Unit.INSTANCE; });
        // Both inset callbacks are shared stateless singletons, so nothing from this presenter is
        // captured.
        ViewExtensionsKt.onInsetsFromSystemBars(binding.appBar, InsetsTopListener.INSTANCE);
        ViewExtensionsKt.onInsetsFromSystemBarsAndIme(binding.contentLayout, InsetsBottomListener.INSTANCE);
    }

    /**
     * A static accessor that the field lambdas use to reach the callback.
     */
    public static final PresenterCallback getCallback(RangeInputPresenter rangeInputPresenter) {
        return rangeInputPresenter.callback;
    }

    private static final boolean onMenuItemClick(RangeInputPresenter rangeInputPresenter, EditorBinding editorBinding, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(rangeInputPresenter, "this$0");
        Intrinsics.checkNotNullParameter(editorBinding, "$this_with");
        // Menu ids map to callbacks as follows: action_copy sends the current toolbar title to
        // onRename, action_clear calls onDelete, action_back calls onSave, and action_reset calls
        // onParams. Any other id does nothing.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_copy) {
            rangeInputPresenter.callback.onRename(editorBinding.toolbar.getTitle().toString());
        } else if (itemId == R.id.action_clear) {
            rangeInputPresenter.callback.onDelete();
        } else if (itemId == R.id.action_back) {
            rangeInputPresenter.callback.onSave();
        } else if (itemId == R.id.action_reset) {
            rangeInputPresenter.callback.onParams();
        }
        return true;
    }

    private static final void setSoundEnabled(RangeInputPresenter rangeInputPresenter, boolean enabled) {
        Intrinsics.checkNotNullParameter(rangeInputPresenter, "this$0");
        rangeInputPresenter.presenter.setFlipped(enabled);
    }

    @Override
    public void addPage(String title, PageType pageType) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(pageType, "pageType");
        // pageType is checked for null but not otherwise used; only the title reaches the
        // callback.
        this.callback.onSaveAs(title);
    }

    @Override
    public void renamePage(long id, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // id is not used; only the new title is forwarded.
        this.callback.onRenamed(title);
    }

    public final boolean isReady() {
        // Returns ResultPresenter's handleBack result, so calling this also runs its back
        // handling.
        return this.presenter.handleBack();
    }

    public final void setFromValue(BigDecimal from) {
        Intrinsics.checkNotNullParameter(from, "from");
        EditText editText = this.binding.numFrom;
        Intrinsics.checkNotNullExpressionValue(editText, "numFrom");
        // toPlainString avoids exponent notation. For example, the value 1E+3 is written as
        // "1000", not "1E+3".
        String plainString = from.toPlainString();
        Intrinsics.checkNotNullExpressionValue(plainString, "toPlainString(...)");
        ViewExtensionsKt.replaceEditTextContent(editText, plainString);
    }

    public final void updateState(GenerateResult result) {
        // The result goes straight to ResultPresenter, which owns the card and the FAB.
        this.presenter.setResult(result);
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // This is the title that action_copy later reads back and sends to onRename.
        this.binding.toolbar.setTitle(title);
    }

    public final void setToValue(BigDecimal to) {
        Intrinsics.checkNotNullParameter(to, "to");
        EditText editText = this.binding.numTo;
        Intrinsics.checkNotNullExpressionValue(editText, "numTo");
        String plainString = to.toPlainString();
        Intrinsics.checkNotNullExpressionValue(plainString, "toPlainString(...)");
        // Written the same way as the from value, in plain notation.
        ViewExtensionsKt.replaceEditTextContent(editText, plainString);
    }

    /**
     * Implementers must also handle ResultCallback events, because this same object is passed to
     * ResultPresenter.
     */
    public interface PresenterCallback extends ResultPresenter.ResultCallback {

        void onSave();

        void onDelete();

        void onRename(String str);

        void onFromChanged(String str);

        void onParams();

        void onRenamed(String str);

        void onSaveAs(String str);

        void onToChanged(String str);
    }
}
