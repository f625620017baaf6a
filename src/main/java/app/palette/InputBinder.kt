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

    /** Set while a field the user is done with passes its value on: the screen's writes then show. */
    private var committing = false

    /**
     * [onEdit] gets each edit the user makes. While the user edits a field, what the screen writes
     * back into the bound fields (a parsed, clamped value) is held: each keeps the text the user
     * sees. Once the user is done with the field (as [bind]), its value is passed on again and the
     * screen's values show.
     */
    @JvmStatic
    fun onTextChanged(input: EditText, onEdit: (String) -> Unit) {
        var shown = input.text.toString()
        var cursor = 0
        var written: String? = null
        var inEdit = false
        var restoring = false
        input.doAfterTextChanged {
            val text = it.toString()
            if (restoring) return@doAfterTextChanged
            if (input.hasFocus() && !inEdit && !committing) {
                shown = text
                cursor = input.selectionEnd
                inEdit = true
                try {
                    onEdit(text)
                } finally {
                    inEdit = false
                }
            } else {
                written = text
                if (!committing && input.rootView.findFocus() is EditText && text != shown) {
                    restoring = true
                    input.setText(shown)
                    input.setSelection(cursor.coerceIn(0, shown.length))
                    restoring = false
                } else {
                    shown = text
                }
            }
        }
        bind(input) { text ->
            committing = true
            try {
                onEdit(text)
                written?.takeIf { it != input.text.toString() }?.let { input.setText(it) }
            } finally {
                committing = false
            }
        }
    }

    @JvmStatic
    fun bindTextChanges(input: EditText, onEdit: (String) -> Unit) = onTextChanged(input, onEdit)

    /** Whether the keyboard shows over the fragment's view (the screens hide their FAB meanwhile). */
    @JvmStatic
    fun enabledFlow(fragment: Fragment): Flow<Boolean> = fragment.requireView().observeDraws()
}

/** Whether the keyboard shows, under the name the lots screen uses. */
fun Fragment.bindToggle(): Flow<Boolean> = InputBinder.enabledFlow(this)
