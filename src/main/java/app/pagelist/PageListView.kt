/*
 * Shows the list of modes and pages in a RecyclerView under a toolbar, and turns each user action
 * into a call on PageListCallback. Row clicks, renames, deletions and page-type choices reach the
 * callback through lambdas given to PageListAdapter. Toolbar items, drag-and-drop and the title
 * dialog's PageViewContract methods are wired up in this class. New data arrives through
 * submitList, which diffs it against the adapter's current items. After a drag ends, the adapter's
 * reordered items are passed to onOrderChanged.
 */
package app.pagelist

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import app.R
import app.databinding.ToolbarListBinding
import app.context.applyPaddingOffsets
import app.context.onInsetsFromSystemBars
import app.context.onInsetsFromSystemBarsAndIme
import app.context.onThrottledClick
import app.context.showMenuOptionalIcons
import app.page.PageType
import app.palette.PageTitleDialog
import app.recycler.ui.callbackBy
import app.recycler.ui.dragHelperCallback
import app.recycler.ui.DiffUtils
import app.recycler.ui.DragHelperCallback
import app.recycler.ui.applyDecorations
import app.recycler.ui.attachItemTouchHelper
import app.recycler.ui.removeRangeAndNotify
import com.google.android.material.card.MaterialCardView

class PageListView(
    binding: ToolbarListBinding,
    lifecycle: Lifecycle,
    private val callback: PageListCallback,
) : PageTitleDialog.PageViewContract {
    private val menu = binding.toolbar.menu
    private val menuSettings = menu.findItem(R.id.menuSettings)
    private val menuBackup = menu.findItem(R.id.menuBackup)

    /**
     * Each lambda forwards to the callback. Position, item and backgroundView are passed through
     * unchanged.
     */
    private val adapter = PageListAdapter(
        lifecycle,
        { position: Int, backgroundView: View ->
            callback.onModeClick(position, backgroundView)
        },
        { item: PageListItem.PageItem, backgroundView: View ->
            callback.onItemClick(item, backgroundView)
        },
        { item: PageListItem.PageItem ->
            callback.onItemRename(item)
        },
        { item: PageListItem.PageItem ->
            callback.onItemDelete(item)
        },
        {
            // The last two lambdas take no arguments and hard-code the page type: the first
            // selects List and the second selects NumSession.
            callback.onPageTypeSelected(PageType.List)
        },
        {
            callback.onPageTypeSelected(PageType.NumSession)
        },
    )
    /**
     * Rows are matched by a numeric key. A mode row uses its type and a page row uses its id, so
     * rows keep their identity across submitList calls.
     */
    private val diffCallback = DiffUtils.INSTANCE.callbackBy<PageListItem>(
        itemsLabel = { "set items" },
        byNumber = {
            when (this) {
                is PageListItem.ModeItem -> type
                is PageListItem.PageItem -> id
            }
        },
    )

    init {
        // Optional icons are turned on before the click handlers are attached to the settings and
        // backup items.
        menu.showMenuOptionalIcons()
        menuSettings.onThrottledClick {
            callback.onSettingsClick()
        }
        menuBackup.onThrottledClick {
            callback.onBackupClick()
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@PageListView.adapter
            // The helper gets three hooks. onDrag receives the dragged holder's position and the
            // target's position. dragging marks a card with setDragged and marks a LinearLayout
            // row as activated, and leaves any other view type unchanged. onDragEnd reports the
            // adapter's current order.
            attachItemTouchHelper(
                callback = dragHelperCallback(
                    onDragEnd = {
                        val list = this@PageListView.adapter.items
                        if (list != null) {
                            // The order is reported only when the adapter holds a list. With no
                            // list, a finished drag sends nothing.
                            callback.onOrderChanged(list)
                        }
                    },
                    dragging = { isDragged ->
                        when (val item = itemView) {
                            is MaterialCardView -> item.setDragged(isDragged)
                            is LinearLayout -> item.isActivated = isDragged
                        }
                    },
                    onDrag = { target ->
                        this@PageListView.adapter.removeRangeAndNotify(
                            start = adapterPosition,
                            end = target.adapterPosition,
                        )
                    },
                ),
            )
            applyDecorations()
        }
        // The app bar is padded at the top by the system-bar inset. The list is padded at the
        // bottom by the system-bar or keyboard inset, so the last rows are not covered.
        binding.appBar.onInsetsFromSystemBars(
            action = { insets ->
                applyPaddingOffsets(
                    top = insets.top,
                )
            },
        )
        binding.recyclerView.onInsetsFromSystemBarsAndIme(
            action = { insets ->
                applyPaddingOffsets(
                    bottom = insets.bottom,
                )
            },
        )
    }

    /**
     * addPage and renamePage are called with the dialog's result and pass their arguments
     * unchanged to the callback.
     */
    override fun addPage(title: String, pageType: PageType) {
        callback.onAddPage(
            title = title,
            pageType = pageType,
        )
    }

    override fun renamePage(id: Long, title: String) {
        callback.onRenamePage(
            id = id,
            title = title,
        )
    }

    fun submitList(
        modesAndPages: List<PageListItem>,
    ) {
        val diffResult = DiffUtils.INSTANCE.calculateDiffResult(
            adapter.items,
            modesAndPages,
            diffCallback,
        )
        adapter.items = modesAndPages
        // Updates are sent after the assignment, so the adapter has the new list when it rebinds
        // the notified rows.
        diffResult.dispatchUpdatesTo(adapter)
    }

    interface PageListCallback {
        fun onSettingsClick()
        fun onModeClick(position: Int, backgroundView: View)

        fun onPageTypeSelected(pageType: PageType)
        fun onRenamePage(id: Long, title: String)

        fun onItemClick(item: PageListItem.PageItem, backgroundView: View)
        fun onItemRename(item: PageListItem.PageItem)
        fun onItemDelete(item: PageListItem.PageItem)

        fun onAddPage(title: String, pageType: PageType)

        fun onOrderChanged(items: List<PageListItem>)

        fun onBackupClick()
    }
}
