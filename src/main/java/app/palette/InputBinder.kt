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
     * [onEdit] gets each edit the user makes. What the screen writes back meanwhile (a parsed,
     * clamped value) is held: the user keeps the text under the cursor, and the field shows the
     * screen's last value once the user is done with it (as [bind]). Text set while the field is
     * not focused shows at once.
     */
    @JvmStatic
    fun onTextChanged(input: EditText, onEdit: (String) -> Unit) {
        var inEdit = false
        var written: String? = null
        input.doAfterTextChanged {
            if (inEdit || !input.hasFocus()) {
                written = it.toString()
            } else {
                val typed = it.toString()
                val cursor = input.selectionEnd
                inEdit = true
                try {
                    onEdit(typed)
                    val normal = written
                    if (input.text.toString() != typed) {
                        input.setText(typed)
                        input.setSelection(cursor.coerceIn(0, typed.length))
                    }
                    written = normal
                } finally {
                    inEdit = false
                }
            }
        }
        bind(input) { text -> written?.takeIf { it != text }?.let { input.setText(it) } }
    }

    @JvmStatic
    fun bindTextChanges(input: EditText, onEdit: (String) -> Unit) = onTextChanged(input, onEdit)

    /** Whether the keyboard shows over the fragment's view (the screens hide their FAB meanwhile). */
    @JvmStatic
    fun enabledFlow(fragment: Fragment): Flow<Boolean> = fragment.requireView().observeDraws()
}

/** Whether the keyboard shows, under the name the lots screen uses. */
fun Fragment.bindToggle(): Flow<Boolean> = InputBinder.enabledFlow(this)
