package app.recycler.ui;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A RecyclerView.ItemDecoration that moves the RecyclerView's top padding
 * onto the first item as a top offset.
 */

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerView recyclerView;
    private final int topPadding;
    private int topOffset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
	Intrinsics.checkNotNullParameter(outRect, "outRect");
	Intrinsics.checkNotNullParameter(view, "view");
	Intrinsics.checkNotNullParameter(parent, "parent");
	Intrinsics.checkNotNullParameter(state, "state");
	// Only the view at adapter position 0 receives the offset. When the adapter position is -1,
	// a layout position of 0 decides instead.
	int idx = parent.getChildAdapterPosition(view);
	if (idx != -1) {
	    if (idx != 0) {
		return;
	    }
	    int pos = parent.getChildLayoutPosition(view);
	    // scrollToPosition(0) runs when the view's position is 1, or more than 1 while the list is
	    // at its top. For LinearLayoutManager, the top means findFirstCompletelyVisibleItemPosition()
	    // is 0. Otherwise it means the view cannot scroll up.
	    if (pos != 1) {
		if (pos > 1) {
		    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		    boolean atTop;

		    if (layoutManager instanceof LinearLayoutManager) {
			atTop = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
		    } else {
			atTop = !parent.canScrollVertically(-1);
		    }

		    if (atTop) {
			parent.scrollToPosition(0);
		    }
		}
	    } else {
		parent.scrollToPosition(0);
	    }

	    outRect.top = this.topOffset;
	} else if (parent.getChildLayoutPosition(view) == 0) {
	    outRect.top = this.topOffset;
	}

    }

    /**
     * addPadding zeroes only the top padding, so the offset replaces that padding instead of
     * adding to it.
     */
    public PaddingItemDecoration(RecyclerView rv, int topPadding, int topOffset, boolean addPadding, boolean addDecoration) {
	super();
	Intrinsics.checkNotNullParameter(rv, "rv");
	this.recyclerView = rv;
	this.topPadding = topPadding;
	this.topOffset = topOffset;
	if (addDecoration){
	    rv.addItemDecoration(this);
	}

	if (addPadding) {
	    rv.setPadding(rv.getPaddingLeft(), 0, rv.getPaddingRight(), rv.getPaddingBottom());
	}

    }

    
    /**
     * Mask bits: 2 topPadding, 4 topOffset, 8 addPadding, 16 addDecoration, so 30 defaults all
     * four. The padding is read here, before the main constructor zeroes it, so the offset keeps
     * the original value.
     */
    public PaddingItemDecoration(RecyclerView rv, int topPadding, int topOffset, boolean addPadding, boolean addDecoration, int mask, DefaultConstructorMarker marker) {
	// the offset defaults to the resolved top padding
	this(rv,
	    (mask & 2) != 0 ? rv.getPaddingTop() : topPadding,
	    (mask & 4) != 0 ? ((mask & 2) != 0 ? rv.getPaddingTop() : topPadding) : topOffset,
	    (mask & 8) != 0 ? true : addPadding,
	    (mask & 16) != 0 ? true : addDecoration);
    }

}
