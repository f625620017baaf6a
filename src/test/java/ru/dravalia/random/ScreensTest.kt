/*
 * Drives each mode screen as a user would and checks draws, clamping and saved state. type edits
 * an EditText key by key, then sends Done, so both text watchers and editor-action handling run.
 * shown reads the single visible view with a given id on the current screen. Draws are random, so
 * the tests check ranges, sets and counts, or repeat a draw until both outcomes appear.
 */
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
    /** Types as a keyboard does: the old text erased and the new one committed key by key, then Done. */
    private fun AppRun.type(id: Int, text: String) {
        val field = views(screen.requireView()).first { it.id == id } as EditText
        field.requestFocus()
        // Deleting one character at a time from the end, instead of calling setText, gives one
        // text change per key.
        while (field.text.isNotEmpty()) field.text.delete(field.text.length - 1, field.text.length)
        // Each character is inserted at the cursor. For "-2.5" the field goes through "-", "-2"
        // and "-2." before the full number.
        text.forEach { field.text.insert(field.selectionEnd, it.toString()) }
        assertEquals(text, field.text.toString())
        // Done is where the Lots total of 150 must turn into 100.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        field.clearFocus()
        later()
    }

    /**
     * single fails on zero matches and on two visible matches, so a visible duplicate id breaks
     * the check.
     */
    private fun AppRun.shown(id: Int) = views(screen.requireView()).single { it.id == id && it.isShown }.let { (it as TextView).text.toString() }

    @Test
    fun numbersGivesANumberInTheTypedRange() {
        val run = AppRun()
        run.open("Numbers")
        // The range -2.5 to 0.5 is typed, so the drawn text must parse as a double inside it.
        run.type(R.id.title_input, "-2.5")
        run.type(R.id.body_input, "0.5")
        run.click(R.id.toolbar_trailing_fab)
        assertTrue(run.shown(R.id.body_text), run.shown(R.id.body_text).toDouble() in -2.5..0.5)
        // Save, then Save as a new session: each new screen shows the saved range
        for (name in listOf("Dice range", "Copy")) {
            // Each pass saves under a new name. The result must be a new, live fragment that still
            // shows -2.5 and 0.5.
            val before = run.screen
            run.menu(R.id.action_back)
            run.nameInDialog(name)
            run.frame()
            assertTrue(run.screen !== before)
            run.assertLive()
            assertEquals("-2.5" to "0.5", run.shown(R.id.title_input) to run.shown(R.id.body_input))
        }
    }

    @Test
    fun listPicksOneOfTheTypedItems() {
        val run = AppRun()
        run.open("List")
        // The input holds a blank line and a trailing space, yet the detail must count three
        // items: red, green and blue.
        run.type(R.id.input_view, "red\n\ngreen\nblue ")
        run.click(R.id.trigger_layout)
        assertTrue(run.shown(R.id.body_text) in setOf("red", "green", "blue"))
        // After one draw in no-repeat mode, one of the three items is used.
        assertEquals("No repeat: 1 of 3", run.shown(R.id.detail_text))
    }

    @Test
    fun diceRollsTheChosenCountAndSumsThem() {
        val run = AppRun()
        run.open("Dice")
        // button3 asks for three dice.
        run.click(R.id.button3)
        val screenReader = org.robolectric.Shadows.shadowOf(run.activity.getSystemService(android.view.accessibility.AccessibilityManager::class.java))
        // Turning on the shadow accessibility manager makes announcements get sent and recorded.
        screenReader.setEnabled(true)
        run.click(R.id.trigger_layout)
        // Each face's content description is its number, so faces can be summed: 2, 5 and 6 must
        // show 13.
        val faces = run.views(run.screen.requireView()).filter { it.id == R.id.result_image }.map { it.contentDescription.toString().toInt() }
        assertEquals(3, faces.size)
        assertTrue(faces.all { it in 1..6 })
        assertEquals(faces.sum().toString(), run.shown(R.id.count))
        // A screen reader is told the new total
        assertTrue(screenReader.sentAccessibilityEvents.any { it.eventType == android.view.accessibility.AccessibilityEvent.TYPE_ANNOUNCEMENT && it.text.joinToString() == faces.sum().toString() })
        // While the roll shows the count stays, and so does the checked button
        run.click(R.id.button2)
        assertEquals(listOf(R.id.button3), run.views(run.screen.requireView()).filter { it is android.widget.RadioButton && it.isChecked }.map { it.id })
    }

    @Test
    fun lotsDealsTheTotalFaceDown() {
        val run = AppRun()
        run.open("Lots")
        run.type(R.id.total_input, "12")
        run.type(R.id.marked_input, "5")
        assertEquals("12" to "5", run.shown(R.id.total_input) to run.shown(R.id.marked_input))
        run.type(R.id.total_input, "150")
        // 150 is clamped to 100 while the marked count of 5 stays.
        assertEquals("100" to "5", run.shown(R.id.total_input) to run.shown(R.id.marked_input))
        run.type(R.id.total_input, "12")
        run.click(R.id.trigger_fab)
        // views sees only the cards the recycler has laid out, so all twelve must fit on the
        // 1000dp-high screen.
        assertEquals(12, run.views(run.screen.requireView()).count { it.id == R.id.card })
    }

    @Test
    fun coinLandsOnAFaceAndSaysWhich() {
        val run = AppRun()
        run.open("Coin")
        val coin = { run.views(run.screen.requireView()).first { it.id == R.id.coin } as android.widget.ImageView }
        // Sixteen flips make both faces almost sure to appear: if each face is equally likely, the
        // chance of one face only is 2 in 2^16, or 1 in 32768.
        val said = (1..16).map {
            run.click(R.id.view)
            // 5 s of clock time lets the flip finish before the face is read.
            run.later(5000)
            // The drawable's source resource tells which face is showing; the content description
            // must name the same face.
            val face = org.robolectric.Shadows.shadowOf(coin().drawable).createdFromResId
            assertEquals(if (face == R.drawable.coin_front) "Heads" else "Tails", coin().contentDescription)
            coin().contentDescription
        }
        assertEquals(setOf("Heads", "Tails"), said.toSet())
    }

    @Test
    fun numbersFallBackFromTextThatIsNoNumber() {
        val run = AppRun()
        run.open("Numbers")
        // A lone minus sign is no number, so the start falls back to 1 and the draw must land in
        // 1..10.
        run.type(R.id.title_input, "-")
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
        // 70 dice were typed; after the roll the field reads 50 and the grid holds 50 items.
        assertEquals("50", run.shown(R.id.other_quantity_value))
        val grid = run.views(run.screen.requireView()).first { it.id == R.id.recycler } as androidx.recyclerview.widget.RecyclerView
        assertEquals(50, grid.adapter!!.itemCount)
    }

    @Test
    fun listRefusesBlankText() {
        val run = AppRun()
        run.open("List")
        run.type(R.id.input_view, "  \n ")
        // Text that is only whitespace is refused, and the field goes back to its earlier text.
        assertEquals("Heads\nTails", run.shown(R.id.input_view))
    }

    @Test
    fun lotsOpenTheRestOnceTheMarkedCardIsOpen() {
        val run = AppRun()
        run.open("Lots")
        run.type(R.id.total_input, "3")
        run.type(R.id.marked_input, "1")
        run.click(R.id.trigger_fab)
        // Cells are the recycler's direct children that have a content description; the FAB is
        // left out by id.
        val cells = { run.views(run.screen.requireView()).filter { it.contentDescription != null && it.id != R.id.trigger_fab && it.parent is androidx.recyclerview.widget.RecyclerView } }
        val closed = "Closed lot"
        val fab = { run.views(run.screen.requireView()).single { it.id == R.id.trigger_fab }.contentDescription }
        // While cards are closed the FAB reads Open all; after all are open it reads Draw lots
        // again.
        assertEquals("Open all", fab())
        // Open cards until the marked one is among them; the rest then open themselves
        while (cells().none { it.contentDescription == "Marked lot" }) {
            // With 3 cards and 1 marked, at most three taps find the marked card.
            cells().first { it.contentDescription == closed }.performClick()
            run.later()
        }
        assertTrue(cells().none { it.contentDescription == closed })
        run.later()
        assertEquals("Draw lots", fab())
    }

    @Test
    @Config(instrumentedPackages = ["app.lots"]) // the flip's clock is the test's clock
    fun lotsDropTapsOnACardBeingReboundOrWhileAnotherFlips() {
        val run = AppRun()
        run.open("Lots")
        run.type(R.id.total_input, "12")
        run.type(R.id.marked_input, "2")
        run.click(R.id.trigger_fab)
        val grid = run.views(run.screen.requireView()).first { it.id == R.id.recycler } as androidx.recyclerview.widget.RecyclerView
        val opened = { (0 until grid.childCount).count { grid.getChildAt(it).contentDescription != "Closed lot" } }
        // Rebinding every card, then tapping card 0 at once, must leave no card open.
        grid.adapter!!.notifyDataSetChanged()
        grid.getChildAt(0).performClick()
        run.later()
        assertEquals(0, opened())
        // A flip takes 400 ms: a tap 250 ms into it is dropped
        grid.getChildAt(0).performClick()
        run.later(250)
        // Card 0 has flipped for 250 of its 400 ms, so this tap on card 1 must be dropped; only
        // card 0 ends open.
        grid.getChildAt(1).performClick()
        run.later()
        assertEquals(1, opened())
    }

    @Test
    fun listPicksQuantityDistinctItems() {
        val run = AppRun()
        run.open("List")
        run.type(R.id.input_view, "red\ngreen\nblue")
        run.click(R.id.submit_button)
        run.quantityOn()
        // Quantity 2 out of three items must give two different picks.
        run.type(R.id.email_input, "2")
        run.click(R.id.trigger_layout)
        val picked = run.shown(R.id.body_text).split(", ")
        assertEquals(2, picked.toSet().size)
        assertTrue(setOf("red", "green", "blue").containsAll(picked))
    }

    @Test
    fun theListCardSavesANewListWhoseMenuRenamesAndDeletesIt() {
        val run = AppRun()
        run.open("List")
        val menu = { run.views(run.screen.requireView()).filterIsInstance<com.google.android.material.appbar.MaterialToolbar>().first().menu }
        // The List screen, before it is saved, offers neither rename nor dismiss.
        assertTrue(menu().findItem(R.id.action_rename) == null && menu().findItem(R.id.action_dismiss) == null)
        // Settings followed by OK saves the screen as a new page, which must then be live.
        run.menu(R.id.action_settings)
        run.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        run.frame()
        run.assertLive()
        run.menu(R.id.action_rename)
        run.nameInDialog("Teams")
        run.later()
        assertEquals("Teams", run.views(run.screen.requireView()).filterIsInstance<com.google.android.material.appbar.MaterialToolbar>().first().title)
        run.back()
        // Labels are read before dismiss, so undo must bring back the same list in the same order.
        val pages = run.texts(R.id.row_label_text)
        run.open("Teams")
        run.menu(R.id.action_dismiss)
        run.later()
        assertTrue(run.screen is app.pagelist.PagesFragment && run.texts(R.id.row_label_text).none { it == "Teams" })
        run.snackbarAction()
        assertEquals(pages, run.texts(R.id.row_label_text))
    }

    @Test
    fun numbersQuantityTypedAsTenGivesTenAndZeroIsClampedOnDone() {
        val run = AppRun()
        run.open("Numbers")
        run.type(R.id.body_input, "100")
        run.menu(R.id.action_reset)
        run.quantityOn()
        assertTrue(run.shown(R.id.email_input).isNotEmpty())
        run.type(R.id.email_input, "0")
        // 0 reads 2 after Done.
        assertEquals("2", run.shown(R.id.email_input))
        run.type(R.id.email_input, "10")
        run.click(R.id.toolbar_trailing_fab)
        // A quantity of 10 must give ten values joined by a comma and a space.
        assertEquals(10, run.shown(R.id.body_text).split(", ").size)
    }
}
