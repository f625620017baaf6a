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

/**
 * Click action for the delay overflow icon. It builds a new popup each time, anchored to the icon.
 */
final class DelayOverflowMenu extends Lambda implements Function0 {
    final FormBinding $binding;
    final Lifecycle $lifecycle;
    final ParamsPresenter this$0;

    DelayOverflowMenu(FormBinding $binding, Lifecycle $lifecycle, ParamsPresenter this$0) {
        super(0);
        this.$binding = $binding;
        this.$lifecycle = $lifecycle;
        this.this$0 = this$0;
    }

    private static final boolean onMenuItemClick(ParamsPresenter this$0, MenuItem item) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Every item turns delay off, whatever its id. Through setDelayEnabled(false), the
        // disabled delay is also saved for the page.
        ParamsPresenter.getCallback$app_prodRelease(this$0).setDelayEnabled(false);
        return true;
    }

    @Override
    public Object invoke() {
        showMenu();
        return Unit.INSTANCE;
    }

    public final void showMenu() {
        PopupMenu popupMenu = new PopupMenu($binding.getRoot().getContext(), $binding.paramsDelayOverflow);
        ParamsPresenter presenter = this$0;
        popupMenu.inflate(R.menu.menu_remove);
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(presenter, item));
        Lifecycle lifecycle = $lifecycle;
        ImageView anchor = $binding.paramsDelayOverflow;
        Intrinsics.checkNotNullExpressionValue(anchor, "paramsDelayOverflow");
        ViewExtensionsKt.showPopup(popupMenu, lifecycle, anchor, null, 4, null);
    }
}
