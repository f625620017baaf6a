/*
 * Holds the editing state for one list page. Title and text are read from PageStore into state
 * flows at construction, and a params model is built from the page's stored generator settings and
 * the text's lines. Edits are written to the store first, then reflected in the flows. One-off
 * outcomes go out on four event channels. When a real id is given, a coroutine watches the store's
 * pages and signals the close channel once the page is absent.
 */
package app.editor

import app.ads.backup.PremiumHelperWrapper
import app.context.MutableEventChannel
import app.context.createChannel
import app.context.send
import app.context.sendUnit
import app.generator.params.ParamsViewModelImpl
import app.page.GeneratorSettings
import app.page.LineList
import app.page.Page.ListPage
import app.page.PageStore
import app.page.PageType
import app.page.SettingsFlows
import app.palette.InteractionCallback
import app.palette.RandomColorPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ListEditViewModel(
    id: Long,
    scope: CoroutineScope,
    colorGenerator: RandomColorPicker,
    private val premiumHelper: PremiumHelperWrapper,
    private val repo: PageStore,
    private val interactor: InteractionCallback,
    settings: SettingsFlows
) : ListScreenModel {
    /**
     * An id of -1 falls back to page 1 for every store call, while the deletion watch below still
     * checks the raw id and is not started for -1.
     */
    private val listId = if (id == -1L) 1L else id
    private val titleState = MutableStateFlow<String>(repo.getPageTitle(listId) ?: "")
    private val listDataState = MutableStateFlow(repo.getPageNote(listId) ?: "")
    /**
     * Settings fall back to defaults when the store has none for this page, and the initial
     * variants come from the text loaded just above, so listDataState must be set first.
     */
    private val paramsModel = ParamsViewModelImpl(
        repo,
        colorGenerator,
        repo.getPageState(listId) ?: GeneratorSettings.getDefault(),
        LineList(listDataState.value),
        settings
    )

    /**
     * The getters pair up as follows: getSaveRequests with premiumOfferEvents, getSavedLists with
     * createdEvents, getListGone with closeEvents and getDeletions with actionEvents.
     */
    private val premiumOfferEvents  = createChannel<Any?>()
    private val createdEvents = createChannel<Any?>()
    private val closeEvents = createChannel<Any?>()
    private val actionEvents = createChannel<Any?>()

    /**
     * Each emission drops elements that are not ListPage, so [ListPage A, other, ListPage B]
     * reaches the wrapped collector as [A, B].
     */
    class NoteItemFilterCollector(
        private val collector: FlowCollector<List<ListPage>>
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            collector.emit(value.filterIsInstance<ListPage>())
        }
    }

    /**
     * Holds no state and starts a fresh upstream collection for each collect call.
     */
    class FilteredNoteFlow(private val upstream: Flow<List<*>>) : Flow<List<ListPage>> {
        override suspend fun collect(collector: FlowCollector<List<ListPage>>) {
            upstream.collect(NoteItemFilterCollector(collector))
        }
    }

    init {
        if (id != -1L) {
            scope.launch {
                FilteredNoteFlow(repo.getRawPagesFlow()).collect { pages ->
                    val isDeleted = pages.none { it.id == id }
                    // Checked on every emission, so the close event is sent again each time the
                    // store emits a list still lacking this id.
                    if (isDeleted) sendUnit(getListGone())
                }
            }
        }
    }

    override fun rename(title: String) {
        repo.renamePage(listId, title)
        // The title is re-read from the store rather than taken from the argument, so the flow
        // shows what the store kept, and a missing title becomes an empty string.
        getTitle().value = repo.getPageTitle(listId) ?: ""
    }

    override fun getTitle(): MutableStateFlow<String> {
        return titleState
    }

    override fun getParams(): ParamsViewModelImpl {
        return paramsModel
    }

    override fun delete() {
        val action = getDeletions()
        send(action) {
            interactor.resolvePage(listId, PageType.List)
        }
    }

    override fun getText(): MutableStateFlow<String> {
        return listDataState
    }

    override fun setText(text: String) {
        // While the params model holds a result, text edits are ignored.
        if (getParams().getResult().value !== null) return
        // Invalid text changes nothing: the store, variants and text all keep their old values.
        if (!text.isBlank()) {
            repo.setPageData(listId, text)
            // The variants are rebuilt from the same text that was stored, keeping the params
            // model in step with the text.
            getParams().updateVariants(LineList(text), false)
            getText().value = text
        }
    }

    override fun saveAsNew(title: String) {
        // The new page takes the current text and the current wall-clock time.
        val note = ListPage(
            title,
            getText().value,
            System.currentTimeMillis(),
            0L
        )
        // Auto-backup is skipped. The returned id is delivered on the saved-lists channel.
        val newId = repo.addPage(note, false)
        send(getSavedLists(), newId)
    }

    override fun getListGone(): MutableEventChannel<Any?> {
        return closeEvents
    }

    override fun getSaveRequests(): MutableEventChannel<Any?> {
        return premiumOfferEvents
    }

    override fun requestSave() {
        // The check receives the store's current page list, and the save request event is sent
        // only when the check returns true.
        if (premiumHelper.shouldShowOffer(repo.getRawPagesFlow().value, PageType.List)) {
            val action = getSaveRequests()
            sendUnit(action)
        }
    }

    override fun getSavedLists(): MutableEventChannel<Any?> {
        return createdEvents
    }

    override fun getDeletions(): MutableEventChannel<Any?> {
        return actionEvents
    }
}
