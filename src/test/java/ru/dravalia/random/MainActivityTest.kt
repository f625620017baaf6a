package ru.dravalia.random

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class MainActivityTest {
    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id && view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun startShowsTheFiveModeCardsAndTheSavedPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<View>(R.id.recycler_view)
        assertEquals(5, texts(list, R.id.title_text).size)
        assertEquals(listOf("Who goes first"), texts(list, R.id.row_label_text))
    }
}
