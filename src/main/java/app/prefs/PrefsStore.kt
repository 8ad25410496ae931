package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.logging.BootCountReader

/** The share departure journal: the attempt that left the app, with the boot and elapsed time it left at. */
class PrefsStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("share_departure", Context.MODE_PRIVATE)

    /** This boot's count, -1 when the system does not tell. */
    val bootCount: Int = BootCountReader(context).read()

    data class Departure(val attemptId: String, val bootCount: Int, val elapsedMillis: Long)

    fun read(): Departure? {
        val attemptId = prefs.getString("attemptId", null) ?: return null
        // A journal with no boot count reads as -1, which hasPending treats as unknown.
        return Departure(attemptId, prefs.getInt("bootCount", -1), prefs.getLong("elapsedMillis", 0L))
    }

    /** Journals the attempt's departure now (commit, not apply: the process may be killed next). */
    fun write(attemptId: String, elapsedMillis: Long) {
        // One edit writes all three keys, so a read never pairs this attempt with another write's
        // boot count or time.
        prefs.edit().putString("attemptId", attemptId).putInt("bootCount", bootCount).putLong("elapsedMillis", elapsedMillis).commit()
    }

    /** Whether the journal of this attempt was written in this boot; null when that cannot be told. */
    fun hasPending(attemptId: String): Boolean? {
        val saved = read()?.takeIf { it.attemptId == attemptId } ?: return null
        if (saved.bootCount < 0 || bootCount < 0) return null
        // A different count means the device restarted after the write.
        return saved.bootCount == bootCount
    }
}
