/*
 * Saves startMs and endMs through the device repository's saveProgress, keyed by the video's play
 * URL.
 */
package app.feed3

import com.dramaswipe.app.data.model.VideoItem
import app.diagnostics.AppGraph

suspend fun preloadRangeSuspend(graph: AppGraph, video: VideoItem, startMs: Long, endMs: Long) {
    graph.deviceRepository.saveProgress(
        video.playurl,
        startMs,
        endMs
    )
}
