/*
 * Builds the ordered list of mode and page rows shown by the page list screen, and handles create,
 * rename, delete and reorder requests. The items flow combines the page store's pages, the stored
 * page positions and the stored mode positions into one sorted list. It computes this on
 * Dispatchers.Default and shares the result while it has subscribers. Creation and deletion
 * results go out through channels (createRequests, createdPages and deletions) rather than return
 * values. Reordering writes each row's index back to the store under a key for that mode or page.
 */
package app.pagelist

import app.ads.backup.PremiumHelperWrapper
import app.context.createChannel
import app.context.send
import app.page.Page
import app.page.PageStore
import app.page.PageStoreImpl
import app.page.PageType
import app.palette.InteractionCallback
import app.palette.Mode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.seconds

class PagesPresenter(
    scope: CoroutineScope,
    private val repo: PageStore,
    private val premiumHelper: PremiumHelperWrapper,
    private val interactor: InteractionCallback,
) : PageListPresenter {
    /**
     * settings holds pairs of page id and position, and positions holds pairs of mode type and
     * position. Empty lists pass both all checks, so the default layout is used.
     */
    override val items: StateFlow<List<PageListItem>?> = combine(
        repo.rawPagesFlow,
        repo.pagesFlow,
        repo.modeFlow,
    ) { items, settings, positions ->
        val result = if (
            settings.all { (_, position) ->
                position == 0
            } && positions.all { (_, position) ->
                position == 0
            }
        ) {
            // With every position at zero, the default order is: the first default mode, then all
            // NumSession pages, then the second default mode, then all List pages, then the
            // remaining default modes. Every page row here gets position 0.
            buildList {
                // default layout when no positions have been stored
                add(
                    element = DefaultModes.getModes()[0],
                )
                addAll(
                    elements = items.filterIsInstance<Page.NumSessionPage>().map { page ->
                        PageListItem.PageItem(
                            page.id,
                            page.title,
                            page.creationTime,
                            PageType.NumSession,
                            0,
                        )
                    },
                )
                add(
                    element = DefaultModes.getModes()[1],
                )
                addAll(
                    elements = items.filterIsInstance<Page.ListPage>().map { page ->
                        PageListItem.PageItem(
                            page.id,
                            page.title,
                            page.creationTime,
                            PageType.List,
                            0,
                        )
                    },
                )
                addAll(
                    elements = DefaultModes.getModes().drop(2),
                )
            }
        } else {
            // Each default mode takes its stored position. single throws if a mode type has no
            // stored entry or has more than one.
            val modeItems = DefaultModes.getModes().map { entry ->
                val (_, position) = positions.single { (type, _) ->
                    entry.type == type
                }
                entry.copy(
                    entry.type, entry.icon, entry.title, position,
                )
            }
            buildList {
                addAll(
                    elements = modeItems,
                )
                addAll(
                    elements = items.map { page ->
                        val type = when (page) {
                            is Page.ListPage -> PageType.List
                            is Page.NumSessionPage -> PageType.NumSession
                        }
                        // Each page needs exactly one entry in settings. A missing or duplicated
                        // id throws inside the combine.
                        val (_, position) = settings.single { (id, _) ->
                            id == page.id
                        }
                        PageListItem.PageItem(
                            page.id,
                            page.title,
                            page.creationTime,
                            type,
                            position,
                        )
                    },
                )
            }.sortedBy { it.position }
        }
        result
    }.flowOn(
        context = Dispatchers.Default,
    ).stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(
            stopTimeout = 5.seconds,
        ),
        initialValue = null,
    )

    /**
     * Carries the page type that passed the shouldShowOffer check in requestCreate.
     */
    override val createRequests = createChannel<PageType>()

    /**
     * Index derived from the [PageType] and the id of the created page
     */
    override val createdPages = createChannel<Mode>()

    /**
     * [PageType] of the selected page and the value the interactor resolves for it
     */
    override val deletions = createChannel<Pair<PageType, (() -> Unit)?>>()

    override fun onPageCreated(title: String, pageType: PageType) {
        // A page is created only when shouldShowOffer returns true for the current pages and the
        // requested type. Otherwise the call does nothing.
        if (premiumHelper.shouldShowOffer(
                repo.rawPagesFlow.value,
                pageType,
            )
        ) {
            // Both page kinds store the given title and the current time in milliseconds. The List
            // page also takes repo.pagesTitle, and the NumSession page takes the fixed strings "1"
            // and "10".
            val page = when (pageType) {
                PageType.List -> Page.ListPage(
                    title,
                    repo.pagesTitle,
                    System.currentTimeMillis(),
                    0L,
                )
                PageType.NumSession -> Page.NumSessionPage(
                    title,
                    "1",
                    "10",
                    System.currentTimeMillis(),
                    0L,
                )
            }
            val id = repo.addPage(
                page,
                true,
            )
            // The sent type is 1 for a List page and 0 for a NumSession page, together with the id
            // returned by addPage.
            send(
                channel = createdPages,
                value = Mode(
                    type = if (pageType == PageType.List) 1 else 0,
                    id = id,
                ),
            )
        }
    }

    override fun onPageRenamed(id: Long, title: String) {
        repo.renamePage(id, title)
    }

    override fun onPageDeleted(pageItem: PageListItem.PageItem) {
        // The interactor's result for this page is computed now, at delete time, and sent together
        // with the page type. That result may be null.
        send(
            channel = deletions,
            value = pageItem.type to interactor.resolvePage(
                id = pageItem.id,
                pageType = pageItem.type,
            ),
        )
    }

    override fun saveOrder(items: List<PageListItem>) {
        // The new position of each row is its index in the given list. For example, [a ModeItem,
        // PageItem id 7] stores modeKey of the mode's type at 0 and pageKey(7) at 1.
        repo.reorderPages(
            items.mapIndexed { i, item ->
                when (item) {
                    is PageListItem.ModeItem -> PageStoreImpl.PrefKeys.keys.modeKey(
                        item.type,
                    )
                    is PageListItem.PageItem -> PageStoreImpl.PrefKeys.keys.pageKey(
                        item.id,
                    )
                } to i
            }
        )
    }

    override fun requestCreate(pageType: PageType) {
        // This uses the same shouldShowOffer check as onPageCreated. Nothing is sent when the
        // check returns false.
        if (
            premiumHelper.shouldShowOffer(
                repo.rawPagesFlow.value,
                pageType,
            )
        ) {
            send(
                channel = createRequests,
                value = pageType,
            )
        }
    }
}
