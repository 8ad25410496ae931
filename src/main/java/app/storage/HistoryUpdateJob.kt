/*
 * Changes the position and duration of one stored history entry inside a single Room transaction:
 * reads the record for a url, parses it, rebuilds its JSON, encrypts the result and writes it
 * back.
 */
package app.storage

import androidx.room.withTransaction
import java.nio.charset.StandardCharsets
import org.json.JSONObject

internal class HistoryUpdateJob(
    private val repository: ProtectedRecordStore,
    private val url: String,
    private val position: Long,
    private val duration: Long
) {
    // Rewrites the stored history record with the new playback position; a missing record is left alone.
    suspend fun invoke() {
        repository.database.withTransaction {
            val record = repository.readRecord("history", url) ?: return@withTransaction
            val item = repository.parseHistoryEntry(record)
            val playbackUrl = item.playbackUrl
            val sourceId = item.sourceId
            val categoryId = item.categoryId
            val format = item.format
            val id = repository.protection.computeHmac("history", url)
            // Only position and duration take new values; every other field, including
            // lastPlayedAt, is copied from the stored entry, so an update does not change the
            // entry's play time.
            val payload = JSONObject()
                .put("playback_url", playbackUrl)
                .putNullable("title", item.title)
                .putNullable("thumbnail_url", item.thumbnailUrl)
                .put("source_id", sourceId)
                .put("category_id", categoryId)
                .put("position_ms", position)
                .put("duration_ms", duration)
                .put("format", format)
                .put("last_played_at_epoch_seconds", item.lastPlayedAt)
                .toString()
                .toByteArray(StandardCharsets.UTF_8)
            // The key is derived from "history" and the same id that the dao update targets, and
            // the payload is UTF-8 JSON bytes.
            val ciphertext = repository.protection.encrypt(ProtectedRecordStore.keyFor("history", id), payload)
            repository.dao.update(ciphertext, id)
        }
    }
}
