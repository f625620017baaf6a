/*
 * Helpers on Android contexts, activities, fragments and other component callbacks for toasts,
 * error reporting, theme and display lookups, vibration, and UTF-8 text I/O through content URIs.
 * The component helpers branch on the receiver's runtime type and throw IllegalStateException for
 * kinds they do not handle. Error reporting runs through isDebuggable: throwIfDebug and its
 * callers throw only in debuggable builds and do nothing otherwise. resolveThemeAttribute writes
 * into one file-level TypedValue, so every caller shares that object.
 */
@file:JvmName("ContextUtilsKt")

package app.context

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.security.MessageDigest
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

/**
 * String.format uses the default locale, so digits may be locale-specific; the pattern has no
 * grouping flag, so 1234 becomes "1234" with no separator.
 */
fun Int.toLocaleString(): String = "%d".format(this)

fun Context.toast(@StringRes resId: Int, long: Boolean = false) {
    toast(getString(resId), long)
}

fun Context.toast(message: String, long: Boolean = false) {
    Toast.makeText(this, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

/**
 * Activity and Application are contexts themselves. Fragment's requireContext throws when the
 * fragment is detached. Any other implementer, including a Service, reaches the error branch.
 */
val ComponentCallbacks.context: Context get() {
    return when (this) {
        is Activity -> this
        is Fragment -> requireContext()
        is Application -> this
        else -> error("Can't find context for $this")
    }
}

/**
 * A fragment yields its child manager, so transactions made through it nest inside that fragment.
 */
fun ComponentCallbacks.getFragmentManager(): FragmentManager {
    return when (this) {
        is FragmentActivity -> supportFragmentManager
        is Fragment -> childFragmentManager
        else -> error("Can't find fragment manager for $this")
    }
}

fun isDebuggable(ctx: Context): Boolean = (ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

/**
 * In debuggable builds, a saved-state registry that is already restored shows that
 * super.onCreate() has run, and the call is rejected.
 */
fun ComponentActivity.applyMemoryLeakFix() {
    if (isDebuggable(this) && savedStateRegistry.isRestored) {
        error("Call fixMemoryLeakOnExit() before super.onCreate()")
    }

    // The check is for exactly API 29 and only the task root. The callback is enabled from the
    // start, so it takes over back handling.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot) {
        // On Android 10 the task root is finished on back instead of the default handling.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAfterTransition()
            }
        })
    }
}

val Activity.contentView: View get() = findViewById(android.R.id.content)

/** Whether dark mode was enabled in system settings. */
fun Context.isDarkMode(): Boolean =
    resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES


/**
 * A plain Activity that is not a ComponentActivity fails the cast with ClassCastException.
 */
val ComponentCallbacks.activityHost: ComponentActivity get() {
    return when (this) {
        is Activity -> this as ComponentActivity
        is Fragment -> requireActivity()
        else -> error("Can't find activity for $this")
    }
}

fun Context.reportError(msg: String) {
    throwIfDebug(Exception(msg))
}

/**
 * A null throwable is replaced with a generic exception. Non-debuggable builds ignore the call.
 */
fun Context.throwIfDebug(e: Throwable?) {
    if (isDebuggable(this)) {
        throw (e ?: Exception("Debug throw"))
    }
}

fun Fragment.reportFragmentError(e: Throwable?) {
    // A detached fragment has a null context, so nothing is thrown. consume only absorbs the
    // result.
    consume(context?.throwIfDebug(e))
}

/** Shows the generic error message, followed by the exception's message if there is one. */
fun Context.showError(e: Throwable?) {
    // With the message "timeout", the toast shows the error string followed by " [timeout]". A
    // null exception or message leaves only the error string.
    val text = StringBuilder()
    text.append(getString(R.string.error))
    val message = e?.message
    if (message != null) {
        text.append(" [$message]")
    }
    toast(text.toString())
}

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)

/** Hex MD5 of the Android ID, or of "emulator" when there is none. */
fun Context.getHashedDeviceId(): String {
    val digest = MessageDigest.getInstance("md5")
    val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    val hash = digest.digest((androidId ?: "emulator").toByteArray(Charsets.UTF_8))
    // Each of the 16 digest bytes is written as two uppercase hex digits, giving 32 characters.
    return hash.joinToString("") { "%02X".format(it) }
}

/** Position of [value] inside the range, 0 at its start and 1 at its end. */
fun ClosedRange<Float>.fractionOf(value: Float): Float =
    (value - start) / (endInclusive - start)

/** Linear interpolation between the range's start and end. */
fun ClosedRange<Float>.lerp(fraction: Float): Float =
    (1.0f - fraction) * start + fraction * endInclusive

/**
 * The resolved value goes into the shared typedValue, and references are followed because
 * resolveRefs is true. data holds the final value, such as a color int.
 */
fun Context.resolveThemeAttribute(@AttrRes attr: Int): Int {
    val theme = theme
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

val Context.appLabel: String get() {
    // A null applicationInfo or label falls back to the package name.
    val label = applicationInfo?.loadLabel(packageManager)?.toString()
    return label ?: packageName
}

fun dpToPx(dp: Int, context: Context): Int {
    // At density 2.75, 10 dp gives 27.5, which rounds to 28 px.
    return (dp * context.resources.displayMetrics.density).roundToInt()
}

fun Context.getVibrator(): Vibrator? {
    // From API 31 the default vibrator comes from VibratorManager. A missing service gives null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ContextCompat.getSystemService(this, VibratorManager::class.java)?.defaultVibrator
    } else {
        ContextCompat.getSystemService(this, Vibrator::class.java)
    }
}

fun View.vibrate(ms: Long) = context.vibrate(ms)

fun Context.vibrate(ms: Long) {
    // When there is no vibrator the call does nothing.
    val vibrator = getVibrator() ?: return

    // Built only on the paths that need audio attributes.
    val audioAttributesLazy = lazy { AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build() }

    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            val effect = VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE)
            when {
                // API 33 and up tag the vibration with VibrationAttributes. APIs 26 to 32 use the
                // game-usage audio attributes instead.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    val attrs = VibrationAttributes.Builder()
                            .setUsage(VibrationAttributes.USAGE_PHYSICAL_EMULATION).build()
                    vibrator.vibrate(effect, attrs)
                }
                else -> {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(effect, audioAttributesLazy.audioAttributes)
                }
            }
        }
        else -> {
            // Below API 26 the legacy duration overload is used.
            @Suppress("DEPRECATION")
            vibrator.vibrate(ms, audioAttributesLazy.audioAttributes)
        }
    }
}

/**
 * Shared by every resolveThemeAttribute call, so concurrent calls would write into the same
 * object.
 */
private val typedValue = TypedValue()

/**
 * Reading value builds the AudioAttributes on first access only.
 */
private val Lazy<AudioAttributes>.audioAttributes: AudioAttributes get() = value

fun <T> List<T>.moveItem(from: Int, to: Int): List<T> {
    // The receiver is left unchanged. `to` indexes the list after removal: moving 0 to 2 in
    // [a,b,c,d] gives [b,c,a,d]. Out-of-range indices throw.
    return toMutableList().apply { add(to, removeAt(from)) }
}

suspend fun Context.readTextFromUri(uri: Uri): String = withContext(Dispatchers.IO) {
    // A null descriptor becomes an IOException. Both `use` blocks close the reader and descriptor
    // even on failure.
    contentResolver.openFileDescriptor(uri, "r").use { inputPfd ->
        when (inputPfd) {
            null -> throw IOException("Can't open $uri")
            else -> BufferedReader(InputStreamReader(FileInputStream(inputPfd.fileDescriptor), Charsets.UTF_8)).use {
                it.readText()
            }
        }
    }
}

suspend fun Context.writeTextToUri(uri: Uri, text: String) = withContext(Dispatchers.IO) {
    // Mode "wt" truncates existing content before writing.
    contentResolver.openFileDescriptor(uri, "wt").use { inputPfd ->
        when (inputPfd) {
            null -> throw IOException("Can't open $uri")
            else -> BufferedWriter(OutputStreamWriter(FileOutputStream(inputPfd.fileDescriptor), Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use {
                it.write(text)
            }
        }
    }
}

/**
 * The message is wrapped in a ResultException as the failure cause.
 */
fun Result.Companion.failure(msg: String): Result<Nothing> = failure(ResultException(msg))

/** Swallows a value and yields null. */
fun discard(any: Any?): Any? = null

/**
 * Takes any expression as a statement and drops its value.
 */
fun consume(any: Any?) {}

fun CoroutineScope.withContextScope(context: CoroutineContext = coroutineContext, job: Job? = coroutineContext[Job]): CoroutineScope {
    // The new Job is a child of `job`, so cancelling that parent cancels this scope. Adding it to
    // `context` replaces any Job already there. With no parent, the Job is a root.
    return CoroutineScope(context + Job(job))
}
