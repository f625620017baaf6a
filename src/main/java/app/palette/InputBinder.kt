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

    /**
     * [onEdit] gets each edit the user makes. Text the screen sets, while the field is not focused
     * or from inside [onEdit] (a value written back in its normal form), is not passed on.
     */
    @JvmStatic
    fun onTextChanged(input: EditText, onEdit: (String) -> Unit) {
        var inEdit = false
        input.doAfterTextChanged {
            if (input.hasFocus() && !inEdit) {
                inEdit = true
                try {
                    onEdit(it.toString())
                } finally {
                    inEdit = false
                }
            }
        }
    }

    @JvmStatic
    fun bindTextChanges(input: EditText, onEdit: (String) -> Unit) = onTextChanged(input, onEdit)

    /** Whether the keyboard shows over the fragment's view (the screens hide their FAB meanwhile). */
    @JvmStatic
    fun enabledFlow(fragment: Fragment): Flow<Boolean> = fragment.requireView().observeDraws()
}
