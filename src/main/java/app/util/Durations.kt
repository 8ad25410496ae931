package app.util

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * If the poll client's read timeout changes, the 30 here must change with it.
 */
object Durations {
    /**
     * The config stream's silence limit in [unit]. The call names only the unit; the amount, 30,
     * is taken from the client the stream is read with (HttpClients.poll reads for 30 s).
     */
    fun of(unit: DurationUnit): Duration = 30.toDuration(unit)
}
