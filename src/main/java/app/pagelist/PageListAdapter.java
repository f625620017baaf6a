/*
 * Builds the page list adapter from two delegates, one per PageListItem subtype, so each item is
 * drawn as either a mode card or a page row. The constructor's lifecycle and callbacks are split
 * between them. Mode cards get onMode and the two add callbacks. Page rows get onPage, onRename,
 * onDelete and the lifecycle for their popups.
 */
package app.pagelist;

import app.R;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class PageListAdapter extends ListDelegationAdapter<java.util.List<PageListItem>> {
    public PageListAdapter(
        androidx.lifecycle.Lifecycle lifecycle,
        Function2 onMode,
        Function2 onPage,
        Function1 onRename,
        Function1 onDelete,
        Function0 onAddList,
        Function0 onAddNumSession
    ) {
        super(createDelegates(lifecycle, onMode, onPage, onRename, onDelete, onAddList, onAddNumSession));
    }

    /**
     * Static because it runs inside the super call, before the instance exists. The sealed
     * PageListItem has only ModeItem and PageItem, so exactly one matcher accepts each item.
     */
    private static AdapterDelegate[] createDelegates(
        final androidx.lifecycle.Lifecycle lifecycle,
        final Function2 onMode,
        final Function2 onPage,
        final Function1 onRename,
        final Function1 onDelete,
        final Function0 onAddList,
        final Function0 onAddNumSession
    ) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(onMode, "onMode");
        Intrinsics.checkNotNullParameter(onPage, "onPage");
        Intrinsics.checkNotNullParameter(onRename, "onRename");
        Intrinsics.checkNotNullParameter(onDelete, "onDelete");
        Intrinsics.checkNotNullParameter(onAddList, "onAddList");
        Intrinsics.checkNotNullParameter(onAddNumSession, "onAddNumSession");
        // Each entry pairs a layout with a matcher, the per-holder setup, and a view factory that
        // inflates that layout.
        return new AdapterDelegate[] {
            new DslListAdapterDelegate(
                R.layout.card_item,
                new ModeMatcher(),
                new ModeDelegate(onAddList, onAddNumSession, onMode),
                ModeViewFactory.INSTANCE
            ),
            new DslListAdapterDelegate(
                R.layout.row_item,
                new PageMatcher(),
                new PageDelegate(onPage, lifecycle, onRename, onDelete),
                PageViewFactory.INSTANCE
            )
        };
    }
}
