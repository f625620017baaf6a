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
    val deletions: EventChannel<Pair<PageType, (() -> Unit)?>>

    /** The page just created, to open. */
    val createdPages: EventChannel<Mode>

    /** Requests to open the create dialog. */
    val createRequests: EventChannel<PageType>

    /** The mode cards and page rows. */
    val items: StateFlow<List<PageListItem>?>

    fun onPageCreated(title: String, pageType: PageType)

    fun onPageRenamed(id: Long, title: String)

    fun onPageDeleted(pageItem: PageListItem.PageItem)

    fun requestCreate(pageType: PageType)

    fun saveOrder(items: List<PageListItem>)
}
