package ru.dravalia.random

import android.widget.EditText
import android.widget.TextView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class ScreensTest {
    private fun AppRun.type(id: Int, text: String) {
        val field = views(screen.requireView()).first { it.id == id } as EditText
        field.requestFocus()
        field.setText(text)
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        field.clearFocus()
        later()
    }

    private fun AppRun.shown(id: Int) = texts(id, screen.requireView()).single()

    @Test
    fun numbersGivesANumberInTheTypedRange() {
        val run = AppRun()
        run.open("Numbers")
        run.type(R.id.title_input, "5")
        run.type(R.id.body_input, "7")
        run.click(R.id.toolbar_trailing_fab)
        assertTrue(run.shown(R.id.body_text), run.shown(R.id.body_text).toInt() in 5..7)
    }

    @Test
    fun listPicksOneOfTheTypedItems() {
        val run = AppRun()
        run.open("List")
        run.type(R.id.input_view, "red\n\ngreen\nblue ")
        run.click(R.id.trigger_layout)
        assertTrue(run.shown(R.id.body_text) in setOf("red", "green", "blue"))
        assertEquals("No repeat: 1 of 3", run.shown(R.id.detail_text))
    }

    @Test
    fun diceRollsTheChosenCountAndSumsThem() {
        val run = AppRun()
        run.open("Dice")
        run.click(R.id.button3)
        run.click(R.id.trigger_layout)
        val faces = run.views(run.screen.requireView()).filter { it.id == R.id.result_image }.map { it.contentDescription.toString().toInt() }
        assertEquals(3, faces.size)
        assertTrue(faces.all { it in 1..6 })
        assertEquals(faces.sum().toString(), run.shown(R.id.count))
    }

    @Test
    fun lotsDealsTheTotalFaceDown() {
        val run = AppRun()
        run.open("Lots")
        run.type(R.id.total_input, "5")
        run.type(R.id.marked_input, "2")
        run.click(R.id.trigger_fab)
        assertEquals(5, run.views(run.screen.requireView()).count { it.id == R.id.card })
    }

    @Test
    fun coinLandsOnAFaceAndSaysWhich() {
        val run = AppRun()
        run.open("Coin")
        run.click(R.id.view)
        run.later(5000)
        assertTrue(run.views(run.screen.requireView()).first { it.id == R.id.coin }.contentDescription in setOf("Heads", "Tails"))
    }

    @Test
    fun numbersWithNoRepeatGiveEachOnceThenSayAllGenerated() {
        val run = AppRun()
        run.open("Numbers")
        run.type(R.id.title_input, "1")
        run.type(R.id.body_input, "3")
        val drawn = (1..3).map {
            run.click(R.id.toolbar_trailing_fab)
            run.shown(R.id.body_text)
        }
        assertEquals(setOf("1", "2", "3"), drawn.toSet())
        assertEquals("All variants have been generated", run.snackbar)
    }

    @Test
    fun numbersFallBackFromTextThatIsNoNumber() {
        val run = AppRun()
        run.open("Numbers")
        run.type(R.id.title_input, "abc")
        run.click(R.id.toolbar_trailing_fab)
        assertEquals("1", run.shown(R.id.title_input))
        assertTrue(run.shown(R.id.body_text).toInt() in 1..10)
    }

    @Test
    fun diceClampsATypedCount() {
        val run = AppRun()
        run.open("Dice")
        run.click(R.id.other_button)
        run.type(R.id.other_quantity_value, "70")
        run.click(R.id.trigger_layout)
        assertEquals("50", run.shown(R.id.other_quantity_value))
        val grid = run.views(run.screen.requireView()).first { it.id == R.id.recycler } as androidx.recyclerview.widget.RecyclerView
        assertEquals(50, grid.adapter!!.itemCount)
    }

    @Test
    fun lotsClampATotalBelowTwo() {
        val run = AppRun()
        run.open("Lots")
        run.type(R.id.total_input, "1")
        run.click(R.id.trigger_fab)
        assertEquals("2", run.shown(R.id.total_input))
        assertEquals(2, run.views(run.screen.requireView()).count { it.id == R.id.card })
    }

    @Test
    fun listRefusesBlankText() {
        val run = AppRun()
        run.open("List")
        run.type(R.id.input_view, "  \n ")
        assertEquals("Heads\nTails", run.shown(R.id.input_view))
    }

    @Test
    fun lotsOpenTheRestOnceTheMarkedCardIsOpen() {
        val run = AppRun()
        run.open("Lots")
        run.type(R.id.total_input, "3")
        run.type(R.id.marked_input, "1")
        run.click(R.id.trigger_fab)
        val cells = { run.views(run.screen.requireView()).filter { it.contentDescription != null && it.id != R.id.trigger_fab && it.parent is androidx.recyclerview.widget.RecyclerView } }
        val closed = "Closed lot"
        // Open cards until the marked one is among them; the rest then open themselves
        while (cells().none { it.contentDescription == "Marked lot" }) {
            cells().first { it.contentDescription == closed }.performClick()
            run.later()
        }
        assertTrue(cells().none { it.contentDescription == closed })
    }

    @Test
    fun listPicksQuantityDistinctItems() {
        val run = AppRun()
        run.open("List")
        run.type(R.id.input_view, "red\ngreen\nblue")
        run.click(R.id.submit_button)
        run.views(run.dialog.window!!.decorView).first { it.id == R.id.params_quantity }.performClick()
        run.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        run.later()
        run.type(R.id.email_input, "2")
        run.click(R.id.trigger_layout)
        val picked = run.shown(R.id.body_text).split(", ")
        assertEquals(2, picked.toSet().size)
        assertTrue(setOf("red", "green", "blue").containsAll(picked))
    }
}
