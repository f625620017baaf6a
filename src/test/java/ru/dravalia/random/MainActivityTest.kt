/*
 * On a new start, the home list holds the five mode card titles in order and one saved page row,
 * Who goes first. Both are read only from the recycler view.
 */
package ru.dravalia.random

import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class MainActivityTest {
    @Test
    fun startShowsTheFiveModeCardsAndTheSavedPage() {
        val run = AppRun()
        val list = run.activity.findViewById<android.view.View>(R.id.recycler_view)
        assertEquals(listOf("Numbers", "List", "Dice", "Lots", "Coin"), run.texts(R.id.title_text, list))
        assertEquals(listOf("Who goes first"), run.texts(R.id.row_label_text, list))
    }
}
