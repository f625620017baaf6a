package ru.dravalia.random

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * "Starts the app" the way a user would look at it: launches MainActivity under Robolectric,
 * optionally clicks views (-Dlaunch.click=fab,material_switch), prints the view tree and
 * writes target/screenshots/launch.png. Not picked up by a plain `mvn test` (name has no Test suffix).
 *   mvn test -Dtest=LaunchApp -Drobolectric.graphicsMode=NATIVE [-Dlaunch.click=fab]
 *   mvn test-compile exec:exec@launch            (JUnitCore in a forked JVM, see pom)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen, tall enough for the home screen's cards
class LaunchApp {  // graphics mode from -Drobolectric.graphicsMode (NATIVE where the native runtime exists)
    @Test
    fun launch() {
        val activity = AppRun().activity
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        System.getProperty("launch.click", "").split(',').filter { it.isNotBlank() }.forEach { name ->
            val id = activity.resources.getIdentifier(name.trim(), "id", activity.packageName)
                .takeIf { it != 0 } ?: activity.resources.getIdentifier(name.trim(), "id", "app")
            println("click $name -> " + activity.findViewById<View>(id)?.performClick())
            looper.idle()
        }
        val root = activity.window.decorView
        dump(root, 0)
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") { println("no screenshot: not in NATIVE graphics mode"); return }
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File(System.getProperty("launch.out", "target/screenshots/launch.png")).absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
    }

    private fun dump(v: View, depth: Int) {
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") +
            (if (v is android.widget.TextView) " \"${v.text}\"" else "") + " ${v.width}x${v.height}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
