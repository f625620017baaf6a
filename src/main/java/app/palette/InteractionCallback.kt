package app.palette

import app.page.GeneratorSettings
import app.page.PageStore
import app.page.PageType

/** Deletes pages for the screens, with an undo. */
class InteractionCallback(private val store: PageStore) {
    /**
     * Deletes the page at once and returns the undo, which puts it back at its place in the page
     * list with its parameters; null when there is no such page.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun resolvePage(id: Long, pageType: PageType): (() -> Unit)? {
        val page = store.getPage(id) ?: return null
        val position = (store.pagesFlow.value as List<Pair<Long, Int>>).firstOrNull { it.first == id }?.second ?: 0
        val settings = store.getPageState(id)
        store.deletePage(id)
        return {
            store.setPageMode(page, position)
            // The page comes back as a new row with default parameters: its own are put back
            val restored = store.getPageState(store.rawPagesFlow.value.maxOf { it.id })
            if (settings != null && restored != null) {
                val join = GeneratorSettings.COMPANION
                store.backupState(GeneratorSettings(settings.isQuantityEnabled, settings.quantity, settings.isNoRepeat,
                    join.joinWithSpaces(settings.generated), join.joinWithSpaces(settings.exclude), restored.id), null)
                store.setPageDelay(restored.id, store.getPageDelay(settings.id))
            }
        }
    }
}
