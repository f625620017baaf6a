/*
 * Asks for a page name and hands it to the host's page list. The four fields are saved-state
 * delegates, so the secondary constructor must fill them before the dialog is shown, and they come
 * back after recreation. On OK the text is trimmed and a blank result does nothing. A set id
 * renames that page, and a null id adds a page of the saved type. The listener is looked up on
 * each use, and the cast throws if neither the parent fragment nor the activity implements Host.
 */
package app.palette

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.R
import app.page.PageType
import app.savedstate.savedState
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The page name dialog: with no [id] it names a new page of [type], else it renames page [id].
 * [text] prefills the field; the listener is the host's page list (parent fragment, else activity).
 */
class PageTitleDialog() : DialogFragment() {
    private var id: Long? by savedState()
    private var title: String by savedState()
    private var text: String by savedState()
    private var type: PageType by savedState()

    constructor(id: Long?, title: String, text: String, type: PageType) : this() {
        this.id = id
        this.title = title
        this.text = text
        this.type = type
    }

    interface PageViewContract {
        fun addPage(title: String, pageType: PageType)

        fun renamePage(id: Long, title: String)
    }

    interface Host {
        val pageList: PageViewContract?
    }

    private val listener get() = ((parentFragment ?: activity) as Host).pageList

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = layoutInflater.inflate(R.layout.page_title_dialog, null) as EditText
        // Prefills only on first creation, so a recreated dialog does not overwrite the field with
        // [text].
        if (savedInstanceState == null) input.setText(text)
        input.setSelection(input.text.length)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                if (name.isNotEmpty()) {
                    id?.let { listener?.renamePage(it, name) } ?: listener?.addPage(name, type)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .apply { window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) }
    }
}
