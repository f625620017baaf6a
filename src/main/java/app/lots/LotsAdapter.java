/*
 * Shows a grid of lot cells in a RecyclerView. setResult copies a LotsResult into per-cell state
 * and colour lists, onBindViewHolder hands each pair to a CellViewHolder, and openCell changes a
 * single cell. Clicks travel from a holder's item view to the OnCellClickListener with the adapter
 * position, and the caller decides whether to call openCell. setResult must run before any cell is
 * opened, because the state and colour lists are only created there; until then the item count is
 * zero, so nothing binds.
 */
package app.lots;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class LotsAdapter extends RecyclerView.Adapter<LotsAdapter.CellViewHolder> {
    private final OnCellClickListener callback;
    /**
     * Starts empty so getItemCount is zero and no bind reads the still-null states or colors
     * before setResult runs.
     */
    private List<Boolean> marked = CollectionsKt.emptyList();
    private List<CellState> states;
    private List<Integer> colors;

    /**
     * Cell state with its accessibility string resource
     */
    public enum CellState {
        Hidden(R.string.lot_hidden),
        Marked(R.string.lot_marked),
        Empty(R.string.lot_empty);

        private final int stringRes;

        CellState(int i) {
            stringRes = i;
        }

        public final int getStringRes() {
            return stringRes;
        }
    }

    public interface OnCellClickListener {
        void onCellClick(int position);
    }

    public LotsAdapter(final OnCellClickListener afterLotsOpened) {
        this.callback = afterLotsOpened;
    }


    @Override
    @NonNull
    public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new CellViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return marked.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final CellViewHolder holder, int position) {
        bindCell(holder, position);
    }

    public void bindCell(@NonNull final CellViewHolder holder, int position) {
        // resolve state and color
        CellState cellState = states.get(position);
        int cellColor = colors.get(position);

        // set view state
        holder.bind(cellState, cellColor);
    }

    /**
     * mark picks the refresh: true reports a changed range over the existing items, false reports
     * the whole data set as changed.
     */
    public void setResult(@NotNull final LotsResult result, boolean mark) {
        // all cells start hidden
        final var cellCount = (this.marked = result.getMarked()).size();
        states = new ArrayList<>(cellCount);
        for (int i = 0; i < cellCount; i++) {
            states.add(CellState.Hidden);
        }

        // fill correct marks
        for (int i = 0, count = states.size(); i < count; i++) {
            // A cell shows Marked or Empty only once opened; an unopened cell stays Hidden
            // whatever its mark, e.g. marked=[true,false] with opened=[false,true] gives [Hidden,
            // Empty]. opened must be at least as long as marked.
            states.set(i, result.getOpened().get(i)
                    ? ((result.getMarked().get(i)) ? CellState.Marked : CellState.Empty)
                    : CellState.Hidden);
        }
        colors = new ArrayList<>(states.size());
        for (int i = 0; i < states.size(); i++) {
            // Missing colours fall back to 0, so a colors list shorter than marked still yields
            // one entry per cell.
            Integer color = CollectionsKt.getOrNull(result.getColors(), i);
            colors.add(color != null ? color : 0);
        }
        if (mark) {
            notifyItemRangeChanged(0, getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Opens the cell at the position and announces its new state
     */
    public final void openCell(int position, boolean isMarked, View view) {
        CellState cellState = isMarked ? CellState.Marked : CellState.Empty;
        // Only the adapter's own states list changes; the LotsResult passed to setResult stays as
        // it was, so a later setResult replaces this change.
        states.set(position, cellState);
        notifyItemChanged(position);
        if (view != null) {
            Context context = view.getContext();
            view.announceForAccessibility(context != null ? context.getString(cellState.getStringRes()) : null);
        }
    }

    /**
     * View holder for a single cell
     */
    public final class CellViewHolder extends RecyclerView.ViewHolder {

        private final View markView;
        private final CardView cardView;

        public CellViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lot_cell, parent, false));
            markView = this.itemView.findViewById(R.id.mark);
            cardView = (CardView) this.itemView.findViewById(R.id.card);


            // getBindingAdapterPosition can be RecyclerView.NO_POSITION while the holder is not
            // bound to this adapter, so the listener may receive -1.
            this.itemView.setOnClickListener(view -> callback.onCellClick(CellViewHolder.this.getBindingAdapterPosition()));
        }

        public void bind(@NotNull CellState cellState, int cellColor) {
            markView.setVisibility(cellState == CellState.Marked ? View.VISIBLE : View.INVISIBLE);
            // Hidden cells show their assigned colour; once opened, both marked and empty cells
            // turn white and only the mark view tells them apart.
            cardView.setCardBackgroundColor(cellState != CellState.Hidden ? Color.WHITE : cellColor);
            this.itemView.setContentDescription(this.itemView.getContext().getString(cellState.getStringRes()));
        }

        public final CardView getCardView() {
            return cardView;
        }

        public final View getMarkView() {
            return markView;
        }
    }
}
