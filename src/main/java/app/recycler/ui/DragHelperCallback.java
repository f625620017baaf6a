/*
 * An ItemTouchHelper callback for drag-to-reorder with flags 3 (up and down) and no swipe
 * directions, where every decision is left to functions passed in at construction. canDrag
 * controls both whether a holder can be picked up and whether it may move onto a target. onDrag
 * performs the move, and highlightView marks the held view. The dragging flag links onMove to
 * onSelectedChanged, so onDragEnd fires only after a drag in which at least one move was accepted.
 */
package app.recycler.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class DragHelperCallback extends ItemTouchHelper.SimpleCallback
{
    private final Function1 canDrag;
    private final Function0 onDragEnd;
    private final Function2 highlightView;
    private final Function2 onDrag;
    private boolean dragging;

    public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
	Intrinsics.checkNotNullParameter(rv, "rv");
	Intrinsics.checkNotNullParameter(vh, "vh");
	Intrinsics.checkNotNullParameter(target, "target");
	// Rejecting the move leaves the held item in place when the target row is not draggable, so
	// fixed rows cannot be pushed aside.
	if (!(Boolean) this.canDrag.invoke(target)) {
	    return false;
	}
	dragging = true;
	this.onDrag.invoke(vh, target);
	return true;
    }

    public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
	Intrinsics.checkNotNullParameter(vh, "vh");
    }

    public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder vh) {
	Intrinsics.checkNotNullParameter(rv, "rv");
	Intrinsics.checkNotNullParameter(vh, "vh");
	// Returning no flags stops ItemTouchHelper from starting a drag on this holder.
	if (!(Boolean) this.canDrag.invoke(vh)) {
	    return 0;
	}
	return super.getMovementFlags(rv, vh);
    }

    public void clearView(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
	Intrinsics.checkNotNullParameter(rv, "rv");
	Intrinsics.checkNotNullParameter(viewHolder, "vh");
	super.clearView(rv, viewHolder);
	this.highlightView.invoke(viewHolder, false);
    }

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
	// State 0 is idle, so the interaction is over. onDragEnd runs only if onMove accepted a move,
	// and the flag is then reset for the next drag.
	if (this.dragging && actionState == 0) {
	    this.onDragEnd.invoke();
	    dragging = false;
	}

	// State 2 is dragging: the picked-up holder is highlighted here, and clearView removes the
	// highlight afterwards.
	if (viewHolder != null && actionState == 2) {
	    this.highlightView.invoke(viewHolder, true);
	}

    }

    
    /**
     * Each set bit in mask swaps in a default: bit 1 lets every holder drag, bit 2 makes onDragEnd
     * a no-op, and bit 4 highlights by toggling itemView's activated state. onDrag has no default.
     * Example: mask 5 keeps only the given onDragEnd.
     */
    public DragHelperCallback(Function1 canDrag, Function0 onDragEnd, Function2 highlightView, Function2 onDrag, int mask, DefaultConstructorMarker marker) {
	this((mask & 1) != 0 ? (Function1) (viewHolder -> {
	    Intrinsics.checkNotNullParameter(viewHolder, "$this$null");
	    return Boolean.TRUE;
	}) : canDrag, (mask & 2) != 0 ? (Function0) (() -> Unit.INSTANCE) : onDragEnd, (mask & 4) != 0 ? (Function2) ((viewHolder, highlighted) -> {
	    Intrinsics.checkNotNullParameter(viewHolder, "$this$null");
	    ((RecyclerView.ViewHolder) viewHolder).itemView.setActivated((Boolean) highlighted);
	    return Unit.INSTANCE;
	}) : highlightView, onDrag);
    }

    
    public DragHelperCallback(Function1 canDrag, Function0 onDragEnd, Function2 highlightView, Function2 onDrag) {
	super(3, 0);
	Intrinsics.checkNotNullParameter(canDrag, "canDrag");
	Intrinsics.checkNotNullParameter(onDragEnd, "onDragEnd");
	Intrinsics.checkNotNullParameter(highlightView, "highlightView");
	Intrinsics.checkNotNullParameter(onDrag, "onDrag");
	this.canDrag = canDrag;
	this.onDragEnd = onDragEnd;
	this.highlightView = highlightView;
	this.onDrag = onDrag;
    }

}
