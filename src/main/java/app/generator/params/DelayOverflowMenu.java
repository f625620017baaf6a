/*
 * Runs as the no-argument action for the delay card's overflow icon. Each invocation builds a
 * fresh popup from the remove menu, anchored on that icon, and any item picked switches the delay
 * off through the presenter's callback.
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

final class DelayOverflowMenu extends Lambda implements Function0 {
    final FormBinding binding;
    final Lifecycle lifecycle;
    final ParamsPresenter presenter;

    DelayOverflowMenu(FormBinding binding, Lifecycle lifecycle, ParamsPresenter presenter) {
        super(0);
        this.binding = binding;
        this.lifecycle = lifecycle;
        this.presenter = presenter;
    }

    /**
     * The chosen item is not inspected, so every entry leads to the same call; returning true
     * marks the click as handled.
     */
    private static final boolean onMenuItemClick(ParamsPresenter presenter, MenuItem item) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ParamsPresenter.getCallback(presenter).setDelayEnabled(false);
        return true;
    }

    @Override
    public Object invoke() {
        showMenu();
        // Function0 requires a return value, and Unit marks that there is no result.
        return Unit.INSTANCE;
    }

    public final void showMenu() {
        PopupMenu popupMenu = new PopupMenu(binding.getRoot().getContext(), binding.paramsDelayOverflow);
        popupMenu.inflate(R.menu.menu_remove);
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(presenter, item));
        ImageView anchor = binding.paramsDelayOverflow;
        Intrinsics.checkNotNullExpressionValue(anchor, "paramsDelayOverflow");
        // The popup is shown through a shared helper that also receives the lifecycle given at
        // construction.
        ViewExtensionsKt.showPopup(popupMenu, lifecycle, anchor, null, 4, null);
    }
}
