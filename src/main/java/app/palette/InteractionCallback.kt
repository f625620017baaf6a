package app.palette

import app.page.PageStore
import app.page.PageType

/** Deletes pages for the screens, with an undo. */
class InteractionCallback(private val store: PageStore) {
    /**
     * Deletes the page at once and returns the undo, which puts it back at its place in the page
     * list; null when there is no such page.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun resolvePage(id: Long, pageType: PageType): (() -> Unit)? {
        val page = store.getPage(id) ?: return null
        val position = (store.pagesFlow.value as List<Pair<Long, Int>>).firstOrNull { it.first == id }?.second ?: 0
        store.deletePage(id)
        return { store.setPageMode(page, position) }
    }
}
