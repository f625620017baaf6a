/*
 * Runs as the action for the no-repeat card's overflow icon, showing a fresh popup from the
 * no-repeat menu anchored on that icon. The chosen item is routed to the presenter's callback, and
 * with the view model implementation a clear ends up in the generator's clearHistory.
 */
package app.generator.params;

import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Lifecycle;

import app.R;
import app.context.ViewExtensionsKt;
import app.databinding.FormBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoRepeatOverflowMenu extends Lambda implements Function0 {
    final FormBinding binding;
    final Lifecycle lifecycle;
    final ParamsPresenter presenter;

    NoRepeatOverflowMenu(FormBinding binding, Lifecycle lifecycle, ParamsPresenter presenter) {
        super(0);
        this.binding = binding;
        this.lifecycle = lifecycle;
        this.presenter = presenter;
    }

    private static final boolean onMenuItemClick(ParamsPresenter presenter, MenuItem item) {
        // Both branches return true, so every pick is marked as handled.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The remove item turns no-repeat off, any other item resets its history
        if (item.getItemId() == R.id.action_remove) {
            ParamsPresenter.getCallback(presenter).setNoRepeatEnabled(false);
        } else {
            ParamsPresenter.getCallback(presenter).clearNoRepeat();
        }
        return true;
    }

    @Override
    public Object invoke() {
        showMenu();
        return Unit.INSTANCE;
    }

    public final void showMenu() {
        // A new PopupMenu is built on each invocation, so no menu state carries over from one
        // opening to the next.
        PopupMenu popupMenu = new PopupMenu(binding.getRoot().getContext(), binding.paramsNoRepeatOverflow);
        popupMenu.inflate(R.menu.menu_no_repeat);
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(presenter, item));
        ImageView anchor = binding.paramsNoRepeatOverflow;
        Intrinsics.checkNotNullExpressionValue(anchor, "paramsNoRepeatOverflow");
        ViewExtensionsKt.showPopup(popupMenu, lifecycle, anchor, null, 4, null);
    }
}
