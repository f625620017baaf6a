package app.pricing

import app.context.EventChannel
import app.generator.params.ParamsViewModelImpl
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow

/** The number screen's model (PriceViewModel); NumFragment's comments name what each member does. */
interface ScreenHost {
    /** The generator and its parameters. */
    val history: ParamsViewModelImpl

    /** The toolbar title. */
    val title: MutableStateFlow<String>

    /** Open the save dialog (the free limit was checked). */
    val fromField: EventChannel<Unit>

    /** Open the session just saved, by its id. */
    val fromHint: EventChannel<Long>

    /** Delete this session: the action deletes and returns the undo. */
    val toHint: EventChannel<() -> (() -> Unit)?>

    /** This session was deleted elsewhere: close. */
    val actionIcon: EventChannel<Unit>

    fun getFromLabel(): MutableStateFlow<BigDecimal>

    fun getToLabel(): MutableStateFlow<BigDecimal>

    /** Rename the session. */
    fun showMessage(newName: String)

    /** Delete the session. */
    fun clearInput()

    /** Ask to save (checks the free limit). */
    fun reset()

    /** The To bound's text. */
    fun setFromValue(value: String)

    /** Save the range as a new session under this name. */
    fun setToValue(newName: String)

    /** The From bound's text. */
    fun setResult(value: String)
}
