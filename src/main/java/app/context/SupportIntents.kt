/*
 * Builds Android intents for emailing support, opening Play Store pages and sharing a log file,
 * and returns them without starting them. The ComponentCallbacks extensions take the context or
 * package name from their receiver and delegate to the plain functions. Sharing a log first writes
 * the text to a file inside an interruptible block, then wraps that file in a FileProvider URI
 * inside a chooser.
 */
package app.context

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import kotlinx.coroutines.runInterruptible
import java.io.File

object SupportIntents {

    fun ComponentCallbacks.createSupportEmailIntent(
        supportEmail: String = "support@mailhost.example", e: Throwable? = null
    ): Intent {
        val context = this.context
        // For package "com.foo" the subject reads "<label> (com.foo)".
        val subject = "${context.appLabel} (${context.packageName})"

        val body = buildString {
            appendLine("Android SDK version: ${Build.VERSION.SDK_INT}")
            appendLine("Device: ${Build.MANUFACTURER} ${Build.MODEL}")

            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appendLine("App version: ${packageInfo.versionName} (${packageInfo.versionCode})")

            // The stack trace is added only when an error is passed; with null the body holds just
            // the device and version lines.
            e?.also { e -> appendLine("Error details: ${e.stackTraceToString()}") }

            appendLine()
        }

        return createEmailIntent(supportEmail, subject, body)
    }

    fun createEmailIntent(email: String, subject: String?, body: String?): Intent {
        // A bare "mailto:" data URI with ACTION_SENDTO limits the match to mail apps; the
        // recipient goes in EXTRA_EMAIL as a String array.
        return Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
    }

    /**
     * For package "com.foo" this gives "tech.dravalia.com.foo.fileprovider".
     */
    val Context.fileProviderAuthority: String get() = "tech.dravalia.$packageName.fileprovider"

    fun ComponentCallbacks.createSubscriptionIntent(subId: String): Intent {
        return createSubscriptionsPageIntent(subId, context.packageName)
    }

    fun createSubscriptionsPageIntent(subId: String, packageName: String): Intent {

        // The query values are encoded; subId "pro" with "com.foo" gives
        // "...subscriptions?sku=pro&package=com.foo".
        val url = Uri.parse("https://play.google.com/store/account/subscriptions")
            .buildUpon()
            .appendQueryParameter("sku", subId)
            .appendQueryParameter("package", packageName)
            .build()
            .toString()

        return createViewIntent(url)
    }

    fun createPlayStoreIntent(packageName: String): Intent {
        // The package name is put into the URL without encoding.
        val url = "https://play.google.com/store/apps/details?id=$packageName"
        return createViewIntent(url)
    }

    fun createViewIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    fun ComponentCallbacks.createRateAppIntent(): Intent = createPlayStoreIntent(context.packageName)

    suspend fun ComponentCallbacks.createShareLogIntent(
        content: String,
        fileName: String,
        authority: String,
        dirName: String
    ): Intent {
        return context.createLogFileShareIntent(content, fileName, authority, dirName)
    }

    // Writes the content to filesDir/dirName/fileName and returns a chooser for sharing that file.
    suspend fun Context.createLogFileShareIntent(
        content: String,
        fileName: String,
        authority: String,
        dirName: String
    ): Intent {

        // Blocking file work runs in runInterruptible, so cancelling the coroutine interrupts it.
        val file = runInterruptible {

            // mkdir creates only this one directory level, and its result is ignored when the
            // directory already exists.
            val dir = File(filesDir, dirName).apply { mkdir() }
            val file = File(dir, fileName).also { it.createNewFile() }
            // The writer truncates the file, so an existing file with the same name is
            // overwritten.
            file.bufferedWriter().use { writer -> writer.write(content) }
            file
        }

        // The authority must name a FileProvider whose paths cover this directory; otherwise this
        // call throws.
        val uri = FileProvider.getUriForFile(this, authority, file)

        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType(contentResolver.getType(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_STREAM, uri)

        return Intent.createChooser(shareIntent, null)
    }

    /** [createLogFileShareIntent] under the names BackupPresenter gives its arguments. */
    suspend fun shareLogFile(context: Context, log: String, fileName: String, authority: String, sharedDirName: String): Intent =
        context.createLogFileShareIntent(log, fileName, authority, sharedDirName)
}
