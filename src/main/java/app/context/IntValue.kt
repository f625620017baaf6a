package app.context

interface IntValue {
    val value: Int

    companion object {
        /** Shared factory: wraps a fixed int in a ConstantIntValue. */
        fun creator(value: Int): IntValue = ConstantIntValue(value)
    }
}
