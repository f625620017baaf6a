/*
 * Tests backup export and import from start to finish, through a file picker that Robolectric
 * simulates. pickFile adds a fragment with no container and takes the picker request it starts. It
 * answers that request with a FileProvider URI for a file under filesDir, then polls until the
 * test's condition holds. Export is checked by reading the file back. Import is checked by the
 * page rows it creates and by the error snackbar that bad JSON produces.
 */
package ru.dravalia.random

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.backup.ExportTextFragment
import app.backup.ImportTextFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class BackupFilesTest {
    /**
     * Can run more than once per test; each call adds a new fragment and answers only the next
     * recorded picker request.
     */
    private fun AppRun.pickFile(fragment: Fragment, file: File, done: () -> Boolean) {
        // FileProvider keeps each authority's roots in a static; this run's files are elsewhere
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        idle()
        val uri = FileProvider.getUriForFile(activity, "tech.dravalia.ru.dravalia.random.fileprovider", file)
        // Robolectric records the picker launch instead of showing it; the request is taken here
        // so its result can be answered with the file's URI.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitFor(done)
    }

    /**
     * getUriForFile throws unless a root of the provider's authority contains the file, so the
     * file sits under filesDir/shared; mkdirs creates the folder on each new run.
     */
    private fun AppRun.file() = File(activity.filesDir, "shared/backup.json").apply { parentFile!!.mkdirs() }

    @Test
    fun exportWritesTheTextToTheChosenFile() {
        val run = AppRun()
        val file = run.file()
        run.pickFile(ExportTextFragment("{\"pages\":[]}", "backup.json", "application/json"), file) { file.length() > 0 }
        assertEquals("{\"pages\":[]}", file.readText())
    }

    @Test
    fun importReadsThePickedFileAndBadTextReachesTheErrors() {
        val run = AppRun()
        val file = run.file().apply {
            writeText("""{"pages":[{"type":"list","title":"Fruit","data":"apple\npear"}],"dice":{"quantity":2,"customQuantity":5},"lots":{"total":9,"marked":1}}""")
        }
        // The backup holds one list page titled Fruit. After import it shows next to Who goes
        // first, which was already there.
        run.pickFile(ImportTextFragment(), file) { "Fruit" in run.texts(app.R.id.row_label_text) }
        assertEquals(setOf("Who goes first", "Fruit"), run.texts(app.R.id.row_label_text).toSet())
        file.writeText("{ not a backup")
        // Text that is not JSON gives an error snackbar; waitFor stops as soon as any snackbar
        // shows.
        run.pickFile(ImportTextFragment(), file) { run.snackbars().isNotEmpty() }
        assertEquals("Something went wrong [Can't load backup]", run.snackbar)
    }
}
