package app.pagelist

import app.context.EventChannel
import app.page.PageType
import app.palette.Mode
import kotlinx.coroutines.flow.StateFlow

/**
 * Created once per AppComponentViewModel, so one instance serves the page list across fragment
 * re-creation.
 */
interface PageListPresenter {
    /** Deleted pages: the type and the undo. */
    val bookmarks: EventChannel<Pair<PageType, (() -> Unit)?>>

    /** The page just created, to open. */
    val pageHistory: EventChannel<Mode>

    /** Requests to open the create dialog. */
    val pages: EventChannel<PageType>

    /** The mode cards and page rows. */
    val settings: StateFlow<List<PageListItem>?>

    fun onPageCreated(title: String, pageType: PageType)

    fun onPageRenamed(id: Long, title: String)

    fun onPageSelected(pageItem: PageListItem.PageItem)

    fun setPageType(pageType: PageType)

    fun submitItems(items: List<PageListItem>)
}
