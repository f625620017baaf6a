package app.pricing

import app.context.EventChannel
import app.generator.params.ParamsViewModelImpl
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow

/** The number screen's model (NumViewModel); NumFragment's comments name what each member does. */
interface NumScreenModel {
    /** The generator and its parameters. */
    val params: ParamsViewModelImpl

    /** The toolbar title. */
    val title: MutableStateFlow<String>

    /** Open the save dialog (the free limit was checked). */
    val saveRequests: EventChannel<Unit>

    /** Open the session just saved, by its id. */
    val savedSessions: EventChannel<Long>

    /** Delete this session: the action deletes and returns the undo. */
    val deletions: EventChannel<() -> (() -> Unit)?>

    /** This session was deleted elsewhere: close. */
    val sessionGone: EventChannel<Unit>

    fun getFromBound(): MutableStateFlow<BigDecimal>

    fun getToBound(): MutableStateFlow<BigDecimal>

    /** Rename the session. */
    fun rename(newName: String)

    /** Delete the session. */
    fun delete()

    /** Ask to save (checks the free limit). */
    fun requestSave()

    /** The To bound's text. */
    fun setToText(value: String)

    /** Save the range as a new session under this name. */
    fun saveAsNew(newName: String)

    /** The From bound's text. */
    fun setFromText(value: String)
}
