/*
 * Runs one save-to-file flow. onCreate registers a create-document launcher and opens the system
 * picker with a suggested name. The chosen Uri receives the stored text, and the outcome goes to
 * the handler from the parent fragment or activity. Text, name and MIME type are delegated to
 * savedState.
 */
package app.backup

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.savedstate.savedState
import app.context.failure
import app.context.launchWhenResumed
import app.context.removeSelf
import app.context.writeTextToUri

/**
 * Activity-agnostic text export via SAF.
 *
 * Host must implement [Host] and provide [ResultHandler] to receive [Result]<Unit>.
 * Pass the string to export and an optional filename.
 */
class ExportTextFragment() : Fragment() {

    private var name: String? by savedState()
    private var content: String by savedState()
    private var mimeType: String by savedState()

    /**
     * Fills the savedState-delegated properties; the empty primary constructor is what the
     * framework calls when it recreates the fragment.
     */
    constructor(
        content: String,
        name: String?,
        mimeType: String
    ) : this() {
        this.name = name
        this.content = content
        this.mimeType = mimeType
    }

    // Ask host what to do with the final Result<Unit>
    fun interface ResultHandler {
        fun onExportResult(result: Result<Unit>)
    }

    // Let parent find the handler (prefer parent fragment, fallback to activity)
    interface Host {
        fun getExportCallback(): ResultHandler
    }

    /**
     * When a parent fragment exists only it is asked, even if just the activity implements Host;
     * the cast throws if the chosen object lacks Host.
     */
    private fun resolveHost(): ResultHandler =
        ((parentFragment ?: activity) as Host).getExportCallback()

    private lateinit var createDoc: ActivityResultLauncher<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering here, before the fragment starts, is required; after recreation this new
        // callback receives the picker's pending result.
        createDoc = registerForActivityResult(
            ActivityResultContracts.CreateDocument(mimeType)
        ) { uri -> onFileChosen(uri) }

        // Launch if fresh
        if (savedInstanceState == null) {
            val fallbackName = name ?: buildFileName(requireContext())
            createDoc.launch(fallbackName)
        }
    }

    private fun onFileChosen(uri: Uri?) {
        if (uri == null) {
            postResult(Result.failure("No file selected"))
            return
        }

        // Only IOException becomes a failure result; any other throwable from the write is not
        // caught here.
        lifecycleScope.launch {
            try {
                requireContext().writeTextToUri(uri, content)
                postResult(Result.success(Unit))
            } catch (t: IOException) {
                postResult(Result.failure(t))
            }
        }
    }

    private fun postResult(result: Result<Unit>) {
        // Delivery waits for the resumed state, and removeSelf runs before the handler sees the
        // result.
        launchWhenResumed(Dispatchers.Main.immediate) {
            removeSelf()
            resolveHost().onExportResult(result)
        }
    }

    companion object {
        // Default file name: <package>_<ddMMHHmm><suffix>
        fun buildFileName(context: Context, suffix: String = ""): String {
            // Two digits each for day, month, hour and minute with no year, so exports in the same
            // minute share a name; Locale.US keeps ASCII digits.
            val timestamp = SimpleDateFormat("ddMMHHmm", Locale.US).format(Date())
            val appName = context.packageName
            return "${appName}_${timestamp}$suffix"
        }
    }
}
