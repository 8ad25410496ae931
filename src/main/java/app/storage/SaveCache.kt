/*
 * Writes one cached record into a ProtectedRecordStore, choosing the collection name, key,
 * encoding and timestamp from the numeric type. Config bodies go through putBytes as raw bytes,
 * while favorites and the local state row are built as JSONObject documents and passed to putJson.
 * Optional fields are added with putNullable and required ones with put.
 */
package app.storage

import org.json.JSONObject

// type 0 stores a config blob, 1 a favorite, anything else the local state row
internal suspend fun ProtectedRecordStore.saveCache(type: Int, payload: Any?) {
    // Each branch casts payload unchecked to its entity, so a type and payload that do not match
    // throw ClassCastException before any write. The local state branch keys its row by
    // singletonId as a string, stores shareRejected as 1 or 0, and passes 0L as its timestamp.
    when (type) {
        // Config content is stored as UTF-8 bytes under its own key, timestamped with storedAt.
        0 -> (payload as CachedBodyEntity).let { config -> putBytes("cached_config", config.key, config.payload.toByteArray(Charsets.UTF_8), config.storedAt) }
        // Favorites are keyed by playbackUrl, so saving the same URL twice targets the same key.
        // favoritedAt is written both as the JSON field and as the record timestamp.
        1 -> (payload as FavoriteEntity).let { favorite -> putJson("favorites", favorite.playbackUrl, JSONObject().put("playback_url", favorite.playbackUrl).putNullable("title", favorite.title).putNullable("thumbnail_url", favorite.thumbnailUrl).putNullable("source_id", favorite.sourceId).putNullable("category_id", favorite.categoryId).put("format", favorite.format).put("favorited_at_epoch_seconds", favorite.favoritedAt), favorite.favoritedAt) }
        else -> (payload as LocalStateEntity).let { state -> putJson("local_state", state.singletonId.toString(), JSONObject().put("singleton_id", state.singletonId).put("device_id", state.deviceId).put("watch_video_count", state.watchVideoCount).put("trial_used_count", state.trialUsedCount).put("watch_share_count", state.watchShareCount).put("pending_share_id", state.pendingShareId).put("pending_share_scope", state.pendingShareScope).put("pending_share_video", state.pendingShareVideo).put("pending_share_link", state.pendingShareLink).put("pending_share_started", state.pendingShareStarted).put("pending_share_wall", state.pendingShareWall).put("pending_share_left", state.pendingShareLeft).putNullable("trial_started_at", state.trialStartedAt).putNullable("home_share_at", state.homeShareAt).putNullable("recommend_share_at", state.recommendShareAt).putNullable("library_share_at", state.libraryShareAt).putNullable("short_unlock_at", state.shortUnlockAt).putNullable("short_cycle_started_at", state.shortCycleStartedAt).put("short_used_count", state.shortUsedCount).put("short_share_count", state.shortShareCount).put("member_share_count", state.memberShareCount).putNullable("member_opened_at", state.memberOpenedAt).putNullable("member_expires_at", state.memberExpiresAt).put("member_server_time", state.memberServerTime).put("member_server_elapsed", state.memberServerElapsed).put("member_server_boot", state.memberServerBoot).put("member_server_uncertainty", state.memberServerUncertainty).put("share_rejected", if (state.shareRejected) 1 else 0), 0L) }
    }
}
