/*
 * Robolectric tests of ParamsViewModelImpl's drawing rules on a real PageStore and SettingsStore:
 * decimal scale, no-repeat cycles, and bounds beyond Long. Each test builds the model for a range,
 * sets its switches, and reads result right after generate.
 */
package app.generator.params

import app.page.DecimalRange
import app.page.PageStore
import app.page.PageStoreImpl
import app.page.PagesDbHelper
import app.page.SettingsStore
import app.palette.RandomColorPicker
import java.math.BigDecimal
import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeneratorRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("test", 0)
    private val store: PageStore = PageStoreImpl(app, PagesDbHelper(app), prefs)

    /** The view model of the number screen's built-in session (PageState -1) over [from]..[to]. */
    private fun viewModel(from: String, to: String) = ParamsViewModelImpl(
        store, RandomColorPicker(app), store.getPageState(-1), DecimalRange(BigDecimal(from), BigDecimal(to)), SettingsStore(prefs),
    )

    /**
     * result is read right after generate, so the draw must already be there.
     */
    private fun ParamsViewModelImpl.draw(): GenerateResult {
        generate()
        return result.value
    }

    @Test
    fun numbersKeepTheRangesScale() {
        // Bounds of 0.5 and 1.5 have scale 1, so each of 30 single draws must have one decimal
        // place and fall inside the range.
        val viewModel = viewModel("0.5", "1.5")
        viewModel.setQuantityEnabled(false)
        repeat(30) {
            val number = viewModel.draw().data.single() as BigDecimal
            assertEquals(1, number.scale())
            assertTrue(number in BigDecimal("0.5")..BigDecimal("1.5"))
        }
    }

    @Test
    fun noRepeatDrawsEachNumberOnceThenSaysAllGenerated() {
        val viewModel = viewModel("1", "6")
        viewModel.setNoRepeatEnabled(true)
        viewModel.setQuantityEnabled(true)
        viewModel.setQuantity("3")
        // Over 1..6 in threes, the first draw marks 3 as generated. The second takes the other 3
        // and flags all generated, and together the two draws cover all six numbers.
        val first = viewModel.draw()
        assertFalse(first.showAllGenerated)
        assertEquals(BigInteger.valueOf(3), viewModel.noRepeat.value.generated)
        val second = viewModel.draw()
        assertTrue(second.showAllGenerated)
        assertEquals((1..6).map { BigDecimal(it) }.toSet(), (first.data + second.data).toSet())
        assertEquals("the next draw starts over", 3, viewModel.draw().data.toSet().size)
    }

    @Test
    fun rangesPastLongWork() {
        // 10^30 is far above Long.MAX_VALUE, which is about 9.2 × 10^18.
        val viewModel = viewModel("0", "1" + "0".repeat(30))
        viewModel.setQuantityEnabled(false)
        val number = viewModel.draw().data.single() as BigDecimal
        assertTrue(number >= BigDecimal.ZERO && number <= BigDecimal("1" + "0".repeat(30)))
    }
}
