package app.palette

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.context.imeVisibilityFlow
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

    /** Set while the user's own typing in a field passes on: what the screen writes back meanwhile is held. */
    private var typing = false

    /** The values held while the user typed, by field: they show once the user is done with the field. */
    private val held = java.util.WeakHashMap<EditText, String>()

    /**
     * [onEdit] gets each edit the user makes. What the screen writes back into the bound fields in
     * answer to it (a parsed, clamped value) is held: each keeps the text the user sees. Once the
     * user is done with the field (as [bind]), its value is passed on again and the screen's values
     * show. What the screen writes for any other reason (opening, a restored value) shows at once.
     */
    @JvmStatic
    fun onTextChanged(input: EditText, onEdit: (String) -> Unit) {
        var shown = input.text.toString()
        var cursor = 0
        var restoring = false
        input.doAfterTextChanged {
            val text = it.toString()
            if (restoring) return@doAfterTextChanged
            if (input.hasFocus() && !typing && !committing) {
                shown = text
                cursor = input.selectionEnd
                typing = true
                try {
                    onEdit(text)
                } finally {
                    typing = false
                }
            } else if (typing && text != shown) {
                held[input] = text
                restoring = true
                input.setText(shown)
                input.setSelection(cursor.coerceIn(0, shown.length))
                restoring = false
            } else {
                held.remove(input)
                shown = text
            }
        }
        bind(input) { text ->
            committing = true
            try {
                onEdit(text)
                held.toList().also { held.clear() }.forEach { (field, value) -> if (field.text.toString() != value) field.setText(value) }
            } finally {
                committing = false
            }
        }
    }

    /** Whether the keyboard shows over the fragment's view (the screens hide their FAB meanwhile). */
    @JvmStatic
    fun imeVisibilityFlow(fragment: Fragment): Flow<Boolean> = fragment.requireView().imeVisibilityFlow()
}
