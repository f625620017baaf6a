/*
 * Runs as the action for the quantity card's overflow icon. Each invocation builds a popup from
 * the remove menu, anchored on that icon, and any item picked turns quantity off through the
 * presenter's callback.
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

final class QuantityOverflowMenu extends Lambda implements Function0 {
    final FormBinding binding;
    final Lifecycle lifecycle;
    final ParamsPresenter presenter;

    QuantityOverflowMenu(FormBinding binding, Lifecycle lifecycle, ParamsPresenter presenter) {
        super(0);
        this.binding = binding;
        this.lifecycle = lifecycle;
        this.presenter = presenter;
    }

    /**
     * The item is not inspected, so every entry of the remove menu leads to the same call; true
     * marks the click as handled.
     */
    private static final boolean onMenuItemClick(ParamsPresenter presenter, MenuItem item) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ParamsPresenter.getCallback(presenter).setQuantityEnabled(false);
        return true;
    }

    @Override
    public Object invoke() {
        showMenu();
        return Unit.INSTANCE;
    }

    public final void showMenu() {
        PopupMenu popupMenu = new PopupMenu(binding.getRoot().getContext(), binding.paramsQuantityOverflow);
        popupMenu.inflate(R.menu.menu_remove);
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(presenter, item));
        ImageView anchor = binding.paramsQuantityOverflow;
        Intrinsics.checkNotNullExpressionValue(anchor, "paramsQuantityOverflow");
        // The popup is shown through the shared helper with the lifecycle given at construction.
        ViewExtensionsKt.showPopup(popupMenu, lifecycle, anchor, null, 4, null);
    }
}
