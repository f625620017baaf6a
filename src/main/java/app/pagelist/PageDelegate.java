/*
 * Sets up one page row view holder and refreshes it on each bind. Setup wires two click targets. A
 * row click passes the current PageItem and the row view to onPage. A click on the status image
 * builds an options popup whose rename and delete entries pass the item to onRename or onDelete.
 * Each bind fills in the label, picks the icon from the page type and sets a transition name from
 * the page id.
 */
package app.pagelist;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import app.R;
import app.context.ViewExtensionsKt;
import app.databinding.RowItemBinding;
import app.page.PageType;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the four callbacks plus the lifecycle each popup is bound to; invoked once per created
 * holder, so every holder shares them.
 */
final class PageDelegate extends Lambda implements Function1 {
    final androidx.lifecycle.Lifecycle lifecycle;
    final Function1 onDelete;
    final Function2 onPage;
    final Function1 onRename;

    PageDelegate(
        final Function2 onPage,
        final androidx.lifecycle.Lifecycle lifecycle,
        final Function1 onRename,
        final Function1 onDelete
    ) {
        super(1);
        this.onPage = onPage;
        this.lifecycle = lifecycle;
        this.onRename = onRename;
        this.onDelete = onDelete;
    }

    /**
     * The item and itemView come from the holder at click time, so a recycled row reports the page
     * it shows now.
     */
    private static final void onPageClick(
        final Function2 onPage,
        final AdapterDelegateViewHolder holder,
        final View it
    ) {
        Intrinsics.checkNotNullParameter(onPage, "$onPage");
        Intrinsics.checkNotNullParameter(holder, "$this_adapterDelegate");
        final Object item = holder.getItem();
        final View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        onPage.invoke(item, itemView);
    }

    /**
     * Builds a fresh PopupMenu on each click, anchored to statusImage and inflated from
     * R.menu.page_options, so no popup state carries over between clicks or rows.
     */
    private static final void showMenu(
        final AdapterDelegateViewHolder holder,
        final RowItemBinding binding,
        final androidx.lifecycle.Lifecycle lifecycle,
        final Function1 onRename,
        final Function1 onDelete,
        final View it
    ) {
        Intrinsics.checkNotNullParameter(holder, "$this_adapterDelegate");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(lifecycle, "$lifecycle");
        Intrinsics.checkNotNullParameter(onRename, "$onRename");
        Intrinsics.checkNotNullParameter(onDelete, "$onDelete");
        final PopupMenu popupMenu = new PopupMenu(holder.getContext(), binding.statusImage);
        popupMenu.inflate(R.menu.page_options);
        popupMenu.setOnMenuItemClickListener(menuItem -> onMenuItemSelected(onRename, holder, onDelete, menuItem));
        // mask 6: the two trailing arguments take their defaults
        ViewExtensionsKt.bindPopupToFlow(popupMenu, lifecycle, null, null);
    }

    /**
     * Looks up the page from the holder only when an entry is chosen. Any id other than rename or
     * delete calls nothing, yet true is still returned, which tells PopupMenu the click was
     * handled.
     */
    private static final boolean onMenuItemSelected(
        final Function1 onRename,
        final AdapterDelegateViewHolder holder,
        final Function1 onDelete,
        final MenuItem menuItem
    ) {
        Intrinsics.checkNotNullParameter(onRename, "$onRename");
        Intrinsics.checkNotNullParameter(holder, "$this_adapterDelegate");
        Intrinsics.checkNotNullParameter(onDelete, "$onDelete");
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.action_rename) {
            onRename.invoke(holder.getItem());
        }
        else if (itemId == R.id.action_delete) {
            onDelete.invoke(holder.getItem());
        }
        return true;
    }

    public final void bind(final AdapterDelegateViewHolder adapterDelegate) {
        Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
        // The lines up to the inner bind block run once per holder; the callbacks are copied to
        // locals so the listener lambdas capture them.
        final RowItemBinding bind = RowItemBinding.bind(adapterDelegate.itemView);
        final Function2 onPage = this.onPage;
        androidx.lifecycle.Lifecycle lifecycle = this.lifecycle;
        final Function1 onRename = this.onRename;
        final Function1 onDelete = this.onDelete;
        bind.getRoot().setOnClickListener(view -> onPageClick(onPage, adapterDelegate, view));
        bind.statusImage.setOnClickListener(view -> showMenu(adapterDelegate, bind, lifecycle, onRename, onDelete, view));
        adapterDelegate.bind(new Function1() {
            // Runs on every bind with the payload list, which is only null-checked; each call
            // redoes the label, the icon and the transition name.
            public final void bindItem(final List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                bind.labelText.setText(((PageListItem.PageItem)adapterDelegate.getItem()).getTitle());
                final ImageView iconImage = bind.iconImage;
                final PageType type = ((PageListItem.PageItem)adapterDelegate.getItem()).getType();
                final int icon;
                // The type cannot be null here because PageItem rejects a null type. Any PageType
                // constant other than List and NumSession throws NoWhenBranchMatchedException.
                switch (type) {
                    case List:
                        icon = R.drawable.ic_list;
                        break;
                    case NumSession:
                        icon = R.drawable.ic_num_session;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                iconImage.setImageResource(icon);
                // For example, page id 0 gives the format argument "5" and id 7 gives "12", while
                // mode cards use "0" to "4".
                final View root = bind.getRoot();
                // offset by 5 so page names stay apart from the mode items' type-based names
                root.setTransitionName(adapterDelegate.getString(R.string.transition_name, String.valueOf(((PageListItem.PageItem)adapterDelegate.getItem()).getId() + 5L)));
            }

            @Override
            public Object invoke(final Object o) {
                bindItem((List) o);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public Object invoke(final Object o) {
        bind((AdapterDelegateViewHolder) o);
        return Unit.INSTANCE;
    }
}
