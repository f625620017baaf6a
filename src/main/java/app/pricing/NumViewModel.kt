/*
 * Backs a screen that edits a decimal from/to range, either for a stored NumSessionPage or, when
 * pageId is -1, for the unsaved range kept in PageStore. Each accepted text edit parses the input,
 * passes the new range to params, updates the bound's flow, then persists it. Rename, delete, save
 * prompts, new saves and the session's disappearance are reported outward through channels.
 */
package app.pricing

import app.ads.backup.PremiumHelperWrapper
import app.context.send
import app.context.sendUnit
import kotlinx.coroutines.launch
import app.generator.params.ParamsViewModelImpl
import app.page.DecimalRange
import app.page.GeneratorSettings
import app.page.Page.NumSessionPage
import app.page.PageStore
import app.page.PageType
import app.page.SettingsFlows
import app.palette.InteractionCallback
import app.palette.RandomColorPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.MutableStateFlow
import java.math.BigDecimal

internal class NumViewModel(
    pageId: Long,
    scope: CoroutineScope,
    colorGenerator: RandomColorPicker,
    private val premiumHelper: PremiumHelperWrapper,
    private val repo: PageStore,
    private val interactor: InteractionCallback,
    settings: SettingsFlows,
) : NumScreenModel {
    /**
     * Null for pageId -1, and also when the stored page is not a NumSessionPage, since as? yields
     * null.
     */
    private val session = if (pageId != -1L) repo.getPage(pageId) as? NumSessionPage else null
    override val title = MutableStateFlow(session?.title ?: repo.addLabel)
    /**
     * A stored bound that fails to parse falls back to the default bound; without a session, the
     * repo's current range is used.
     */
    private val from = MutableStateFlow(session?.from?.parseAmount(DecimalRange.defaultFrom()) ?: repo.numRange.from)
    private val to = MutableStateFlow(session?.to?.parseAmount(DecimalRange.defaultTo()) ?: repo.numRange.to)
    override val params = ParamsViewModelImpl(
        repo,
        colorGenerator,
        repo.getPageState(pageId) ?: GeneratorSettings.getDefault(),
        DecimalRange(from.value, to.value),
        settings,
    )
    override val saveRequests = app.context.createChannel<Unit>()
    override val savedSessions = app.context.createChannel<Long>()
    override val deletions = app.context.createChannel<() -> (() -> Unit)?>()
    override val sessionGone = app.context.createChannel<Unit>()
    /**
     * Space-separated text stored as page data, e.g. from 1.5 and to 10 gives "1.5 10".
     */
    private val rangeText get() = "${from.value} ${to.value}"

    init {
        // The initial range is pushed with true; later edits in the setters pass false.
        params.updateVariants(DecimalRange(from.value, to.value), true)
        if (pageId != -1L)
            scope.launch {
                // Signals once the opened session is no longer among the stored sessions.
                SessionItemFlow(repo.rawPagesFlow).collectLatest { sessions ->
                    if (sessions.none { it.id == pageId }) sessionGone.sendUnit()
                }
            }
    }

    override fun getFromBound(): MutableStateFlow<BigDecimal> {
        return from
    }

    override fun getToBound(): MutableStateFlow<BigDecimal> {
        return to
    }

    /**
     * BigDecimal(String) rejects non-numeric text such as "abc" or "1,5", which then yields the
     * given default.
     */
    private fun String.parseAmount(default: BigDecimal) = try {
        BigDecimal(this)
    } catch (e: NumberFormatException) {
        default
    }

    override fun rename(newName: String) {
        val session = session ?: return
        repo.renamePage(session.id, newName)
        // The title is read back from the repo rather than taken from newName, and becomes empty
        // if the repo returns null.
        title.value = repo.getPageTitle(session.id).orEmpty()
    }

    override fun delete() {
        val session = session ?: return
        send(deletions) { interactor.resolvePage(session.id, PageType.NumSession) }
    }

    override fun requestSave() {
        // A save request goes out only when shouldShowOffer returns true for the current stored
        // pages.
        if (premiumHelper.shouldShowOffer(repo.rawPagesFlow.value, PageType.NumSession)) saveRequests.sendUnit()
    }

    override fun setToText(value: String) {
        // Edits are ignored while params.result holds a value, and blank text never changes the
        // bound.
        if (params.result.value != null || value.isBlank()) return
        val to = value.parseAmount(DecimalRange.defaultTo())
        params.updateVariants(DecimalRange(from.value, to), false)
        this.to.value = to
        val session = session
        // A session stores both bounds as one string; otherwise the shared range is updated.
        if (session != null) repo.setPageData(session.id, rangeText) else repo.setNumRange(from.value, to)
    }

    override fun saveAsNew(newName: String) {
        // The new page takes the current bounds as text and the current time, independent of any
        // opened session.
        val session = NumSessionPage(newName, from.value.toString(), to.value.toString(), System.currentTimeMillis(), 0L)
        val pageId = repo.addPage(session, false)
        // The id returned by addPage is what goes out on savedSessions.
        send(savedSessions, pageId)
    }

    override fun setFromText(value: String) {
        if (params.result.value != null || value.isBlank()) return
        val from = value.parseAmount(DecimalRange.defaultFrom())
        params.updateVariants(DecimalRange(from, to.value), false)
        this.from.value = from
        val session = session
        if (session != null) repo.setPageData(session.id, rangeText) else repo.setNumRange(from, to.value)
    }
}
