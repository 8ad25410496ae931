package app.feed3

import com.dramaswipe.app.data.model.VideoItem
import app.diagnostics.AppGraph

suspend fun cachePlayRangeSuspend(graph: AppGraph, video: VideoItem, startMs: Long, endMs: Long) {
    // Identical to the preload variant: the range is stored against the item's play URL.
    graph.deviceRepository.insertSample(
        video.playurl,
        startMs,
        endMs
    )
}
