package app.feed3

import com.dramaswipe.app.data.model.VideoItem
import app.diagnostics.AppGraph

/**
 * There is no range check: a position past the duration or a zero duration reaches the repository
 * unchanged.
 */
suspend fun saveWatchProgress(graph: AppGraph, video: VideoItem, positionMs: Long, durationMs: Long) {
    // Stores position and duration in the watch history under the item's play URL.
    graph.deviceRepository.saveProgress(
        video.playurl,
        positionMs,
        durationMs
    )
}
