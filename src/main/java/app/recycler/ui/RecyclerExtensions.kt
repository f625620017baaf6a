@file:JvmName("RecyclerExtensions")

package app.recycler.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

// Kotlin forms of the Java helpers in this package.

/** Items match by [byNumber]'s key and contents by equality; a change carries [itemsLabel]'s payload. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> DiffUtils.callbackBy(itemsLabel: T.() -> Any?, byNumber: T.() -> Any?): DiffUtil.ItemCallback<T> =
    itemCallbackWithKey({ old: Any, _: Any -> (old as T).itemsLabel() }, { item: Any -> (item as T).byNumber() }) as DiffUtil.ItemCallback<T>

/** Drag to reorder: [onDrag] moves an item onto a target, [dragging] marks a held row, [onDragEnd] runs once a drag that moved ends. */
fun dragHelperCallback(
    canDrag: RecyclerView.ViewHolder.() -> Boolean = { true },
    onDragEnd: () -> Unit = {},
    dragging: RecyclerView.ViewHolder.(Boolean) -> Unit = { itemView.isActivated = it },
    onDrag: RecyclerView.ViewHolder.(RecyclerView.ViewHolder) -> Unit,
) = DragHelperCallback(canDrag, onDragEnd, dragging, onDrag)

fun RecyclerView.attachItemTouchHelper(callback: ItemTouchHelper.Callback) = ItemTouchHelperKt.attachItemTouchHelper(this, callback)

/** Moves the item at [start] to [end] and tells the list. */
fun ListDelegationAdapter<*>.removeRangeAndNotify(start: Int, end: Int) = RecyclerViewKt.removeRangeAndNotify(this, start, end)

fun RecyclerView.applyDecorations(shouldScrollToTop: Boolean = true, respectTopPadding: Boolean = true) =
    RecyclerViewKt.applyDecorations(this, shouldScrollToTop, respectTopPadding)
