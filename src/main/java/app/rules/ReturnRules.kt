package app.rules

import app.storage.LocalStateEntity
import kotlin.math.abs

object ReturnRules {
    /** How long a share attempt stays open, as in ShareRepository.startAttempt. */
    private const val OPEN_MILLIS = 600_000L

    /**
     * A return is fresh when the attempt's elapsed-clock readings can be compared with now (same
     * boot; without a boot answer the wall clock must have moved with the elapsed clock, within
     * 5 s) and the attempt is still open.
     */
    fun isFresh(row: LocalStateEntity, now: Long, wall: Long, sameBoot: Boolean?): Boolean {
        val age = now - row.pendingShareStarted
        // An attempt stays open for 600000 ms, ten minutes. A negative age also closes it, and an
        // empty id means there is no attempt.
        if (row.pendingShareId.isEmpty() || age !in 0L..OPEN_MILLIS) return false
        // Example: an age of 60000 while the wall clock moved 62000 differs by 2000. That is
        // within 5000, so the return is fresh.
        return sameBoot ?: (abs(wall - row.pendingShareWall - age) <= 5000L)
    }
}
