/*
 * Serializes one history entry to JSON and stores it under its playback URL in one Room
 * transaction.
 */
package app.storage

import androidx.room.withTransaction
import org.json.JSONObject

internal class HistoryInsertJob(
    private val repository: ProtectedRecordStore,
    private val item: HistoryEntity
) {
    suspend fun invoke() {
        repository.database.withTransaction {
            val payload = JSONObject()
                .put("playback_url", item.playbackUrl)
                .putNullable("title", item.title)
                .putNullable("thumbnail_url", item.thumbnailUrl)
                .put("source_id", item.sourceId)
                .put("category_id", item.categoryId)
                .put("position_ms", item.positionMs)
                .put("duration_ms", item.durationMs)
                .put("format", item.format)
                .put("last_played_at_epoch_seconds", item.lastPlayedAt)
            repository.putJson("history", item.playbackUrl, payload, item.lastPlayedAt)
            // The trim runs in the same transaction as the write, so the insert and the trim
            // commit or roll back together.
            repository.dao.trimHistory()
        }
    }
}
