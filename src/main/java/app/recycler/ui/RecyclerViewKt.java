/*
 * RecyclerView helpers. removeRangeAndNotify swaps a delegation adapter's list for a reordered
 * copy and reports a move. applyDecorations can register a scroll-to-top observer on the view's
 * current adapter and install a PaddingItemDecoration that turns the top padding into a first-item
 * offset.
 */
package app.recycler.ui;

import androidx.recyclerview.widget.RecyclerView;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import app.context.ContextUtilsKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class RecyclerViewKt {

    public static final void removeRangeAndNotify(ListDelegationAdapter adapter, int start, int itemCount) {
	Intrinsics.checkNotNullParameter(adapter, "<this>");
	List items = (List) adapter.getItems();
	// The items are replaced before the move is announced, so the adapter's data matches at
	// notify time. A null list stays null.
	adapter.setItems((List)(items != null ? ContextUtilsKt.moveItem(items, start, itemCount) : null));
	// notifyItemMoved takes a from and a to position, so itemCount is passed here as the target
	// position.
	adapter.notifyItemMoved(start, itemCount);
    }

    public static final void applyDecorations(RecyclerView view, boolean shouldScrollToTop, boolean respectTopPadding) {
	Intrinsics.checkNotNullParameter(view, "<this>");
	if (shouldScrollToTop) {
	    scrollToTopOnInsert(view);
	}

	if (respectTopPadding && (view.getPaddingTop() >= 0)) {
	    // Mask 30 sets bits 2, 4, 8 and 16: padding and offset both come from the view's current
	    // top padding, the decoration adds itself, and the top padding is zeroed. The zero and
	    // false arguments are ignored, and the view keeps the object alive.
	    new PaddingItemDecoration(view, 0, 0, false, false, 30, null);
	}

    }

    public static void applyDecorations$default(RecyclerView view, boolean shouldScrollToTop, boolean respectTopPadding, int mask, Object marker) {
	// Each of mask bits 1 and 2 defaults its flag to true.
	applyDecorations(view, (mask & 1) != 0 ? true : shouldScrollToTop, (mask & 2) != 0 ? true : respectTopPadding);
    }

    private static final void scrollToTopOnInsert(RecyclerView view) {
	// Only the adapter set at this moment is observed; with no adapter, nothing is registered.
	RecyclerView.Adapter adapter = view.getAdapter();
	Unit unit = null;
	if (adapter != null) {
	    RecyclerView.Adapter tmp = adapter;
	    tmp.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
		    // This is the count that existed before the insert. Example: 3 items plus 2 inserted
		    // at 0 gives 5 - 2 = 3, so the view scrolls if it was at the top, while a first load
		    // into an empty list gives 0 and does not scroll.
		    int itemsAdded = adapter.getItemCount() - itemCount;
		    if ((itemsAdded > 0) && (positionStart == 0) && !view.canScrollVertically(-1)) {
			view.scrollToPosition(0);
		    }
		}
	    });
	    unit = Unit.INSTANCE;
	}
	ContextUtilsKt.discard(unit);
    }
}
