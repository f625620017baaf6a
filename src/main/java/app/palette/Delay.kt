package app.palette

/**
 * A page's delay before its result shows: type 0 is off, any other type on; [delay] is in seconds.
 * PagesDbHelper stores both in PageState (delay_type, delay).
 */
data class Delay(val type: Int, val delay: Int) {
    companion object {
        /** Seconds a typed delay is clamped to (ModeRangeParser). */
        val range = 1..10

        /** Off, with the 3 seconds that ModeRangeParser falls back to. */
        val default = Delay(0, 3)

        fun enabled() = Delay(1, default.delay)

        fun disabled() = default
    }
}
