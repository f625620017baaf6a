/*
 * Robolectric tests of the lots board: LotsViewModelImpl's clamping of the total and marked
 * counts, its random marking, and LotsResult's completion rule.
 */
package app.lots

import app.page.PageStoreImpl
import app.page.PagesDbHelper
import app.palette.RandomColorPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LotsRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val viewModel = LotsViewModelImpl(PageStoreImpl(app, PagesDbHelper(app), app.getSharedPreferences("test", 0)), RandomColorPicker(app))

    @Test
    fun totalsAreClampedAndMarkedCellsAreDistinct() {
        // A total of 1 rises to 2, a marked count above the total drops to the total, and
        // unparseable text gives 9 and 1.
        viewModel.setTotals("1" to "1")
        assertEquals(2 to 1, viewModel.result.value)
        viewModel.setTotals("5" to "9")
        assertEquals("marked is capped at the total", 5 to 5, viewModel.result.value)
        viewModel.setTotals("x" to "y")
        assertEquals(9 to 1, viewModel.result.value)

        viewModel.setTotals("5" to "2")
        // Each of 20 fresh boards of 5 cells must have exactly 2 cells marked.
        repeat(20) {
            viewModel.reset()
            viewModel.generate()
            val board = viewModel.pending.value
            assertEquals(5, board.marked.size)
            assertEquals(2, board.marked.count { it })
        }
        // Once a board is pending, new totals are ignored and the result stays 5 and 2.
        viewModel.setTotals("7" to "3")
        assertEquals("totals wait while a board shows", 5 to 2, viewModel.result.value)
    }

    @Test
    fun aBoardIsCompleteOnceEveryMarkedCellIsOpen() {
        // Cells 1 and 3 are marked, so the board completes only when both are open.
        val board = LotsResult(mutableListOf(false, true, false, true), MutableList(4) { false }, MutableList(4) { 0 }, false)
        board.opened[1] = true
        assertFalse(board.isComplete)
        board.opened[3] = true
        assertTrue(board.isComplete)

        // With no cell marked, completion needs every cell open.
        val unmarked = LotsResult(MutableList(2) { false }, mutableListOf(true, false), MutableList(2) { 0 }, false)
        assertFalse("with nothing marked, every cell must be open", unmarked.isComplete)
        unmarked.opened[1] = true
        assertTrue(unmarked.isComplete)
    }
}
