/*
 * Builds RecyclerView DiffUtil callbacks out of Kotlin function objects, and runs a diff between
 * two lists. itemCallback wraps three comparison functions in an ItemCallback. itemCallbackWithKey
 * derives the identity and content checks from an optional key selector. calculateDiffResult
 * adapts an ItemCallback to DiffUtil's position-based Callback over two lists that may be null,
 * and returns DiffUtil's result. No state is kept between calls, and INSTANCE is the shared entry
 * point.
 */
package app.recycler.ui;

import androidx.recyclerview.widget.DiffUtil;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DiffUtils {
    private DiffUtils() {
    }

    /**
     * areItemsSame and areContentSame are checked when the callback is built, so a missing
     * comparator fails here rather than during a diff; payloadFn may be null.
     */
    public final DiffUtil.ItemCallback itemCallback(final Function2 areItemsSame, final Function2 areContentSame, final Function2 payloadFn) {
	Intrinsics.checkNotNullParameter(areItemsSame, "areItemsSame");
	Intrinsics.checkNotNullParameter(areContentSame, "areContentSame");
	return new DiffUtil.ItemCallback() {
	    public boolean areContentsTheSame(Object oldItem, Object newItem) {
		Intrinsics.checkNotNullParameter(oldItem, "oldItem");
		Intrinsics.checkNotNullParameter(newItem, "newItem");
		return (Boolean) areContentSame.invoke(oldItem, newItem);
	    }

	    public boolean areItemsTheSame(Object oldItem, Object newItem) {
		Intrinsics.checkNotNullParameter(oldItem, "oldItem");
		Intrinsics.checkNotNullParameter(newItem, "newItem");
		return (Boolean) areItemsSame.invoke(oldItem, newItem);
	    }

	    public Object getChangePayload(Object oldItem, Object newItem) {
		Intrinsics.checkNotNullParameter(oldItem, "oldItem");
		Intrinsics.checkNotNullParameter(newItem, "newItem");
		// With no payload function, null is returned, which DiffUtil treats as a change without a
		// partial payload.
		if (payloadFn != null){
		    return payloadFn.invoke(oldItem, newItem);
		}
		return null;
	    }
	};
    }
    
    /**
     * With a key selector, two items are the same item when their keys are equal (null-safe
     * areEqual), and their contents match when the items are equal. Example: old and new both have
     * key 5 but differ in a field, so they count as the same item with changed contents. Without a
     * selector, identity falls back to equals and contents are always reported equal, so matched
     * items are never marked changed.
     */
    public final DiffUtil.ItemCallback itemCallbackWithKey(Function2 payloadFn, Function1 keySelector) {
	if (keySelector != null) {
	    return itemCallback((oldItem, newItem) -> {
		Intrinsics.checkNotNullParameter(oldItem, "$this$callback");
		Intrinsics.checkNotNullParameter(newItem, "it");
		return Intrinsics.areEqual(keySelector.invoke(oldItem), keySelector.invoke(newItem));
	    }, (oldItem, newItem) -> {
		Intrinsics.checkNotNullParameter(oldItem, "$this$callback");
		Intrinsics.checkNotNullParameter(newItem, "it");
		return Intrinsics.areEqual(oldItem, newItem);
	    }, payloadFn);
	}else {
	    return itemCallback((oldItem, newItem) -> {
		Intrinsics.checkNotNullParameter(oldItem, "$this$callback");
		Intrinsics.checkNotNullParameter(newItem, "it");
		return Intrinsics.areEqual(oldItem, newItem);
	    }, (oldItem, newItem) -> {
		Intrinsics.checkNotNullParameter(oldItem, "$this$callback");
		Intrinsics.checkNotNullParameter(newItem, "it");
		return Boolean.TRUE;
	    }, payloadFn);
	}
    }

    /**
     * Either list may be null. A null list reports size 0, so DiffUtil never asks for its
     * elements. Example: old null and new [a, b] yields two insertions.
     */
    public final DiffUtil.DiffResult calculateDiffResult(List oldList, List newList, DiffUtil.ItemCallback itemCallback) {
	Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
	DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
	    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		List oldItems = oldList;
		Intrinsics.checkNotNull(oldItems);
		Object old = oldItems.get(oldItemPosition);
		List newItems = newList;
		Intrinsics.checkNotNull(newItems);
		return itemCallback.areContentsTheSame(old, newItems.get(newItemPosition));
	    }

	    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		List oldItems = oldList;
		Intrinsics.checkNotNull(oldItems);
		Object old = oldItems.get(oldItemPosition);
		List newItems = newList;
		Intrinsics.checkNotNull(newItems);
		return itemCallback.areItemsTheSame(old, newItems.get(newItemPosition));
	    }

	    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
		List oldItems = oldList;
		Intrinsics.checkNotNull(oldItems);
		Object old = oldItems.get(oldItemPosition);
		List newItems = newList;
		Intrinsics.checkNotNull(newItems);
		return itemCallback.getChangePayload(old, newItems.get(newItemPosition));
	    }

	    public int getNewListSize() {
		List items = newList;
		return items != null ? items.size() : 0;
	    }

	    public int getOldListSize() {
		List items = oldList;
		return items != null ? items.size() : 0;
	    }
	});
	Intrinsics.checkNotNullExpressionValue(result, "calculateDiff(...)");
	return result;
    }

    public static final DiffUtils INSTANCE = new DiffUtils();

}
