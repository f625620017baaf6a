package app.palette

/**
 * A page's delay before its result shows: type 0 is off, any other type on; [delay] is in seconds.
 * PagesDbHelper stores both in PageState (delay_type, delay).
 */
data class Delay(val type: Int, val delay: Int) {
    /** The result screens read the type as index and the delay as seconds. */
    val index get() = type
    val seconds get() = delay

    /** The parameter form reads them as mode and time. */
    val mode get() = type
    val time get() = delay

    companion object {
        /** Java callers reach the companion under this name too. */
        @JvmField
        val COMPANION: Companion = this

        /** Seconds a typed delay is clamped to (ModeRangeParser). */
        val range = 1..10

        /** Off, with the 3 seconds that ModeRangeParser falls back to. */
        val default = Delay(0, 3)

        fun enabled() = Delay(1, default.delay)

        fun disabled() = default
    }
}
