/*
 * Shows die results as images in a RecyclerView, one item per value from 1 to 6. The adapter keeps
 * the list it gets from a ResultSnapshot without copying it. updateResults swaps the list with a
 * full refresh, insertResults swaps it with a range change, and updateItem edits one position in
 * place, which also changes the snapshot's own list. Each holder turns a value into a drawable or
 * a drawable into a value, records what it shows, and passes image taps to the callback with the
 * current position.
 */
package app.control;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.context.ContextUtilsKt;

public final class ResultAdapter extends RecyclerView.Adapter {
    private final OnItemClickListener callback;
    private List items;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        /**
         * Drawable last shown by showImage and returned by getResource; it is zero until the first
         * bind.
         */
        private int resourceId;
        private final ImageView image;

        public ResultViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = itemView.findViewById(R.id.result_image);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            image = (ImageView) view;
            ResultViewHolder holder = this;
            // The listener is set once per holder, so it reads the position when the tap happens
            // instead of keeping the position from a bind.
            image.setOnClickListener(clickedView -> handleClick(holder, ResultAdapter.this, clickedView));
        }

        private static final void handleClick(ResultViewHolder holder, ResultAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(adapter, "this$1");
            // A holder with no bound adapter position reports -1, and taps in that state are
            // ignored, so the callback never gets an invalid index.
            if (holder.getBindingAdapterPosition() != -1) {
                adapter.callback.onItemClick(holder.getBindingAdapterPosition());
            }
        }

        private final void showImage(int resourceId, int number) {
            this.resourceId = resourceId;
            image.setImageResource(resourceId);
            // The content description comes from the number, not the drawable, so both bind paths
            // must pass the matching die value.
            image.setContentDescription(ContextUtilsKt.toLocaleString(number));
        }

        public final void bindResult(int result) {
            // Only 1 to 6 map to a face: 4 gives ic_die_4 with a description built from 4, while 0
            // or 7 throw IllegalStateException.
            showImage(switch (result) {
                case 1 -> R.drawable.ic_die_1;
                case 2 -> R.drawable.ic_die_2;
                case 3 -> R.drawable.ic_die_3;
                case 4 -> R.drawable.ic_die_4;
                case 5 -> R.drawable.ic_die_5;
                case 6 -> R.drawable.ic_die_6;
                default -> throw new IllegalStateException("Illegal result".toString());
            }, result);
        }

        public final void bindResource(int resourceId) {
            int number;
            // Reverse of bindResult: a face drawable is mapped back to its value so the
            // description matches, and any other resource id throws.
            if (resourceId == R.drawable.ic_die_1) {
                number = 1;
            } else if (resourceId == R.drawable.ic_die_2) {
                number = 2;
            } else if (resourceId == R.drawable.ic_die_3) {
                number = 3;
            } else if (resourceId == R.drawable.ic_die_4) {
                number = 4;
            } else if (resourceId == R.drawable.ic_die_5) {
                number = 5;
            } else {
                if (resourceId != R.drawable.ic_die_6) {
                    throw new IllegalStateException("Illegal resource id".toString());
                }
                number = 6;
            }
            showImage(resourceId, number);
        }

        public final int getResource() {
            return resourceId;
        }

        public final ImageView getImage() {
            return image;
        }
    }

    public ResultAdapter(OnItemClickListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        this.items = new ArrayList();
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ResultViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ResultViewHolder) holder, position);
    }

    public void bindItem(ResultViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Items are stored boxed and read as Number, and a value outside 1 to 6 throws while
        // binding.
        holder.bindResult(((Number) this.items.get(position)).intValue());
    }

    public final void updateResults(ResultSnapshot result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The snapshot's list itself is kept, so later updateItem calls write into that same list.
        this.items = result.getResults();
        // notifyDataSetChanged rebinds every item and reads getItemCount again, so a change in
        // list length is picked up.
        notifyDataSetChanged();
    }

    public final void insertResults(ResultSnapshot result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.items = result.getResults();
        // Every die of the new roll changes, so all positions are reported as changed.
        notifyItemRangeChanged(0, result.getResults().size());
    }

    public final void updateItem(int position, int value) {
        // Replaces one value and redraws only that row, and position must be inside the current
        // list or List.set throws.
        this.items.set(position, value);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
