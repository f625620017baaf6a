/*
 * Tests the home screen's list: each mode card opens and comes back, and pages can be added,
 * renamed, deleted with undo, and dragged. Each test starts from a new AppRun showing five mode
 * cards and the saved page Who goes first. pages reads row labels only inside the current screen.
 * pageMenu taps a row's status image to open its popup, then picks an item by id.
 */
package ru.dravalia.random

import android.content.DialogInterface
import app.R
import app.control.ControlFragment
import app.pagelist.PagesFragment
import app.pricing.NumFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.view.MenuItem
import android.widget.ListView

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class HomeTest {
    private fun AppRun.pages() = texts(R.id.row_label_text, screen.requireView())

    /**
     * Finds the row by its exact label, so the page name must be unique on screen.
     */
    private fun AppRun.pageMenu(page: String, item: Int) {
        val row = views().first { it.id == R.id.row_label_text && (it as android.widget.TextView).text == page }.parent as android.view.View
        row.findViewById<android.view.View>(R.id.row_status_image).performClick()
        idle()
        // The row's menu is an appcompat popup: a list in its own window
        val list = views(shadowOf(activity.application).latestPopupWindow.contentView).filterIsInstance<ListView>().last()
        // The item is found by id, not by position, so reordering the menu doesn't break the test;
        // first throws if the id is missing.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }
        list.performItemClick(list, position, 0)
        later()
    }

    @Test
    fun eachModeCardOpensItsScreenAndBackReturns() {
        val run = AppRun()
        // After each back, the home screen must again be resumed, shown and fully opaque before
        // the next card opens.
        for (card in listOf("Numbers", "List", "Dice", "Lots", "Coin")) {
            run.open(card)
            assertTrue(run.screen !is PagesFragment)
            run.assertLive()
            run.back()
            assertTrue(run.screen is PagesFragment)
            run.assertLive()
        }
        run.open("Dice")
        assertTrue(run.screen is ControlFragment)
    }

    @Test
    fun plusOnTheNumberCardMakesANamedPageAndOpensIt() {
        val run = AppRun()
        run.addOn("Numbers")
        // OK is tapped without typing, so the page keeps the name the dialog starts with.
        run.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run.later()
        assertTrue(run.screen is NumFragment)
        run.back()
        // The new number page joins Who goes first, which makes two rows.
        assertEquals(2, run.pages().size)
    }

    @Test
    fun renameGivesThePageItsNewTitle() {
        val run = AppRun()
        run.pageMenu("Who goes first", R.id.action_rename)
        run.nameInDialog("Teams")
        run.later()
        assertEquals(listOf("Teams"), run.pages())
    }

    @Test
    fun deleteRemovesThePageAndUndoBringsItBackWithItsParameters() {
        val run = AppRun()
        // Quantity is turned on before deleting, so the check after undo shows the parameters came
        // back as well.
        run.open("Who goes first")
        run.click(R.id.submit_button)
        run.quantityOn()
        run.back()
        run.pageMenu("Who goes first", R.id.action_delete)
        // Right after delete no page row is left, and the snackbar offers Undo.
        assertEquals(emptyList<String>(), run.pages())
        run.snackbarAction()
        assertEquals(listOf("Who goes first"), run.pages())
        run.open("Who goes first")
        // The quantity field, which was shown after quantity was turned on, must show again on the
        // restored page.
        assertTrue(run.views(run.screen.requireView()).single { it.id == R.id.email_input }.isShown)
    }

    @Test
    fun aDraggedPageKeepsItsNewPlace() {
        val run = AppRun()
        val list = run.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The drag helper is the list's first item decoration. Its private callback is read by
        // reflection, so the move and the drop can be called without touch events.
        val helper = list.getItemDecorationAt(0) as androidx.recyclerview.widget.ItemTouchHelper
        val callback = androidx.recyclerview.widget.ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as androidx.recyclerview.widget.ItemTouchHelper.Callback
        // The page row (position 2) is dragged onto the Dice card (position 3) and dropped
        callback.onMove(list, list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(3)!!)
        // Passing no holder with the idle state ends the drag.
        callback.onSelectedChanged(null, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE)
        run.later()
        // A second AppRun builds a new activity, so the order read here is the one that was
        // stored.
        val again = AppRun()
        val labels = again.views(again.activity.findViewById(R.id.recycler_view))
            .filterIsInstance<android.widget.TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }
        // The start order is Numbers, List, Who goes first, Dice, Lots, Coin. Moving position 2
        // onto 3 puts the page after Dice.
        assertEquals(listOf("Numbers", "List", "Dice", "Who goes first", "Lots", "Coin"), labels)
    }
}
