package app.palette

import java.math.BigInteger

/** Draws variant indices for a generator page and reports what the screen shows of it. */
interface Generator {
    fun generate()

    interface GeneratorCallbacks {
        /** Indices drawn, below the variant count; [allGenerated] once no-repeat has drawn every one. */
        fun onResult(result: List<BigInteger>, allGenerated: Boolean)

        /** The no-repeat progress, or null while no-repeat is off. */
        fun onNoRepeatChanged(range: NoRepeatRange?)

        /** The quantity, or null while quantity is off. */
        fun onQuantityChanged(quantity: Int?)
    }
}
