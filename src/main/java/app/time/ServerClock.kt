package app.time

import app.diagnostics.Anchor
import app.diagnostics.elapsedRealtime
import app.logging.BootCountReader

/**
 * Server time carried forward on the elapsed-realtime clock from the last anchor. An anchor is
 * only good in the boot it was taken in.
 */
class ServerClock(val bootCounter: BootCountReader) {
    /**
     * Volatile, so an anchor set on one thread is seen by readers on others.
     */
    @Volatile
    var anchor: Anchor? = null

    /** The server's time now in ms, or null without an anchor from this boot. */
    fun nowMillis(): Long? {
        // The anchor is read once, so the checks and the sum below all use the same anchor.
        val current = anchor ?: return null
        val now = elapsedRealtime()
        // Null for another boot's anchor, or when elapsed time reads earlier than the anchor.
        if (current.bootCount != bootCounter.read() || now < current.elapsedMillis) return null
        // For example, serverMillis 1,000,000 taken at elapsed 5,000 gives 1,003,000 at elapsed
        // 8,000.
        return current.serverMillis + (now - current.elapsedMillis)
    }
}
