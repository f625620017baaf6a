/*
 * Runs one pick-and-read flow: onCreate registers an open-document launcher and, only on a fresh
 * creation, opens the system picker filtered by the stored MIME type. The chosen Uri is read as
 * text, and the Result goes to the handler from the parent fragment or activity.
 */
package app.backup

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.savedstate.savedState
import app.context.failure
import app.context.launchWhenResumed
import app.context.readTextFromUri
import app.context.removeSelf

/**
 * Activity-agnostic text import via SAF.
 *
 * Host must implement [Host] and provide [ResultHandler] to receive the imported [Result]<String>.
 */
class ImportTextFragment(mimeType: String = "*/*") : Fragment() {

    /**
     * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor
     * for framework recreation; the lambda supplies the constructor's value.
     */
    private val mimeType: String by savedState { mimeType }

    // Ask host what to do with the final Result<String>
    fun interface ResultHandler {
        fun onImportResult(result: Result<String>)
    }

    // Let parent find the handler (prefer parent fragment, fallback to activity)
    interface Host {
        fun getImportCallback(): ResultHandler
    }

    private fun resolveHost(): ResultHandler =
        ((parentFragment ?: activity) as Host).getImportCallback()

    private lateinit var openDoc: ActivityResultLauncher<Array<String>>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        openDoc = registerForActivityResult(
            ActivityResultContracts.OpenDocument()
        ) { uri -> onFileChosen(uri) }

        // Launch if fresh
        if (savedInstanceState == null) {
            openDoc.launch(arrayOf(mimeType))
        }
    }

    private fun onFileChosen(uri: Uri?) {
        if (uri == null) {
            postResult(Result.failure("No file selected"))
            return
        }

        lifecycleScope.launch {
            try {
                postResult(Result.success(requireContext().readTextFromUri(uri)))
            } catch (e: IOException) {
                postResult(Result.failure(e))
            } catch (e: OutOfMemoryError) {
                postResult(Result.failure(e))
            }
        }
    }

    private fun postResult(result: Result<String>) {
        launchWhenResumed(Dispatchers.Main.immediate) {
            removeSelf()
            resolveHost().onImportResult(result)
        }
    }

    companion object
}
