package app.feed

/**
 * For example, normalize(-1) is 0 and normalize(1500) stays 1500.
 */
object Durations {
    /** A player or stored time in ms, with the unknown (negative) values read as 0. */
    fun normalize(millis: Long): Long = millis.coerceAtLeast(0L)
}
