/*
 * Creates an ItemTouchHelper for the callback, attaches it to the view, and returns it so the
 * caller can keep or detach it.
 */
package app.recycler.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public abstract class ItemTouchHelperKt {
    public static final ItemTouchHelper attachItemTouchHelper(RecyclerView view, ItemTouchHelper.Callback callback) {
	Intrinsics.checkNotNullParameter(view, "<this>");
	Intrinsics.checkNotNullParameter(callback, "callback");
	ItemTouchHelper helper = new ItemTouchHelper(callback);
	helper.attachToRecyclerView(view);
	return helper;
    }
}
