package app.palette

/** How many results one generation may give when quantity is on (SessionsRangeParser clamps to it). */
object SessionLimits {
    val range = 2..100
}
