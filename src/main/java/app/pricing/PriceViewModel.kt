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
import kotlinx.coroutines.CoroutineScope as AppScope
import kotlinx.coroutines.flow.MutableStateFlow as MutableState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.MutableStateFlow as mutableStateOf
import java.math.BigDecimal

internal class PriceViewModel(
    pageId: Long,
    scope: AppScope,
    colorGenerator: RandomColorPicker,
    private val premiumHelper: PremiumHelperWrapper,
    private val repo: PageStore,
    private val interactor: InteractionCallback,
    settings: SettingsFlows,
) : ScreenHost {
    /**
     * An id of -1 means no stored session. A page of another type also gives null, so edits then
     * go to the shared range.
     */
    private val session = if (pageId != -1L) repo.getPage(pageId) as? NumSessionPage else null
    override val title = mutableStateOf(session?.title ?: repo.addLabel)
    /**
     * A stored bound that fails to parse falls back to the default bound.
     */
    private val from = mutableStateOf(session?.from?.parseAmount(DecimalRange.defaultFrom()) ?: repo.numRange.from)
    private val to = mutableStateOf(session?.to?.parseAmount(DecimalRange.defaultTo()) ?: repo.numRange.to)
    override val history = ParamsViewModelImpl(
        repo,
        colorGenerator,
        repo.getPageState(pageId) ?: GeneratorSettings.getDefault(),
        DecimalRange(from.value, to.value),
        settings,
    )
    override val fromField = app.context.createChannel<Unit>()
    override val fromHint = app.context.createChannel<Long>()
    override val toHint = app.context.createChannel<() -> (() -> Unit)?>()
    override val actionIcon = app.context.createChannel<Unit>()
    private val rangeText get() = "${from.value} ${to.value}"

    init {
        history.updateVariants(DecimalRange(from.value, to.value), true)
        if (pageId != -1L)
            scope.launch {
                // Signals once the opened session is no longer among the stored sessions.
                SessionItemFlow(repo.rawPagesFlow).collectLatest { sessions ->
                    if (sessions.none { it.id == pageId }) actionIcon.sendUnit()
                }
            }
    }

    override fun getFromLabel(): MutableState<BigDecimal> {
        return from
    }

    override fun getToLabel(): MutableState<BigDecimal> {
        return to
    }

    /**
     * Only NumberFormatException is caught. "1e3" parses, while "abc" gives the default.
     */
    private fun String.parseAmount(default: BigDecimal) = try {
        BigDecimal(this)
    } catch (e: NumberFormatException) {
        default
    }

    override fun showMessage(newName: String) {
        // Renaming needs a stored session. The title is reread from the store, and is empty if
        // none comes back.
        val session = session ?: return
        repo.renamePage(session.id, newName)
        title.value = repo.getPageTitle(session.id).orEmpty()
    }

    override fun clearInput() {
        val session = session ?: return
        send(toHint) { interactor.resolvePage(session.id, PageType.NumSession) }
    }

    override fun reset() {
        // Signals only when the premium helper says the offer should show for session pages.
        if (premiumHelper.shouldShowOffer(repo.rawPagesFlow.value, PageType.NumSession)) fromField.sendUnit()
    }

    override fun setFromValue(value: String) {
        // Ignored once a result exists or when the input is blank. Unparseable text uses the
        // default.
        if (history.result.value != null || value.isBlank()) return
        val to = value.parseAmount(DecimalRange.defaultTo())
        history.updateVariants(DecimalRange(from.value, to), false)
        this.to.value = to
        val session = session
        // A session stores both bounds as one string, e.g. "1 10". Otherwise the shared range is
        // updated.
        if (session != null) repo.setPageData(session.id, rangeText) else repo.setNumRange(from.value, to)
    }

    override fun setToValue(newName: String) {
        // Saves the current bounds as a new page stamped with the current time, then sends the new
        // id.
        val session = NumSessionPage(newName, from.value.toString(), to.value.toString(), System.currentTimeMillis(), 0L)
        val pageId = repo.addPage(session, false)
        send(fromHint, pageId)
    }

    override fun setResult(value: String) {
        if (history.result.value != null || value.isBlank()) return
        val from = value.parseAmount(DecimalRange.defaultFrom())
        history.updateVariants(DecimalRange(from, to.value), false)
        this.from.value = from
        val session = session
        if (session != null) repo.setPageData(session.id, rangeText) else repo.setNumRange(from, to.value)
    }
}
