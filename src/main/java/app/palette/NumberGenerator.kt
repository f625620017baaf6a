package app.palette

import app.page.GeneratorSettings
import app.page.PageStore
import java.math.BigInteger

/**
 * The generator of a number or list page: draws [count] variants' indices with BoundedRandom, one
 * or Quantity distinct ones at a time. With no-repeat on, indices drawn before are left out until
 * every one was drawn; the next draw then starts over. The settings live in the page's PageState row.
 */
class NumberGenerator(
    private val repo: PageStore,
    settings: GeneratorSettings,
    private var count: BigInteger,
    private val callbacks: Generator.GeneratorCallbacks,
) : Generator {
    private var state = settings

    init {
        publish()
    }

    override fun generate() {
        val target = if (state.isQuantityEnabled) state.quantity else 1
        @Suppress("UNCHECKED_CAST")
        val exclude = state.exclude as Set<BigInteger>
        if (!state.isNoRepeat) {
            callbacks.onResult(BoundedRandom.INSTANCE.pickDistinct(count, target, exclude).toList(), false)
            return
        }
        @Suppress("UNCHECKED_CAST")
        var generated = state.generated as Set<BigInteger>
        if (generated.size.toBigInteger() >= count) generated = emptySet()
        val picked = BoundedRandom.INSTANCE.pickDistinct(count, target, generated + exclude)
        generated = generated + picked
        save(generated = generated)
        callbacks.onResult(picked.toList(), generated.size.toBigInteger() >= count)
    }

    fun setNoRepeatEnabled(enabled: Boolean) = save(noRepeat = enabled)

    fun clearHistory() = save(generated = emptySet())

    fun setQuantityEnabled(enabled: Boolean) = save(quantityEnabled = enabled)

    fun setQuantity(quantity: Int) = save(quantity = quantity)

    fun setVariantCount(count: BigInteger) {
        this.count = count
        publish()
    }

    @Suppress("UNCHECKED_CAST")
    private fun save(
        quantityEnabled: Boolean = state.isQuantityEnabled,
        quantity: Int = state.quantity,
        noRepeat: Boolean = state.isNoRepeat,
        generated: Set<BigInteger> = state.generated as Set<BigInteger>,
    ) {
        val join = GeneratorSettings.COMPANION
        state = GeneratorSettings(quantityEnabled, quantity, noRepeat, join.joinWithSpaces(generated), join.joinWithSpaces(state.exclude), state.id)
        repo.backupState(state, null)
        publish()
    }

    private fun publish() {
        callbacks.onQuantityChanged(if (state.isQuantityEnabled) state.quantity else null)
        callbacks.onNoRepeatChanged(if (state.isNoRepeat) NoRepeatRange(state.count, count) else null)
    }
}
