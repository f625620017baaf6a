package app.palette

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.context.observeDraws
import kotlinx.coroutines.flow.Flow

/** Connects the screens' text fields to their view models. */
object InputBinder {
    /** [onCommit] gets the text when the user is done with it: the IME's done action, or focus leaving the field. */
    @JvmStatic
    fun bind(input: EditText, onCommit: (String) -> Unit) {
        input.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) view.clearFocus()
            false
        }
        input.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) onCommit(input.text.toString()) }
    }

    /** [onEdit] gets each edit the user makes; text set by the screen while the field is not focused is not passed on. */
    @JvmStatic
    fun onTextChanged(input: EditText, onEdit: (String) -> Unit) {
        input.doAfterTextChanged { if (input.hasFocus()) onEdit(it.toString()) }
    }

    @JvmStatic
    fun bindTextChanges(input: EditText, onEdit: (String) -> Unit) = onTextChanged(input, onEdit)

    /** Whether the keyboard shows over the fragment's view (the screens hide their FAB meanwhile). */
    @JvmStatic
    fun enabledFlow(fragment: Fragment): Flow<Boolean> = fragment.requireView().observeDraws()
}
