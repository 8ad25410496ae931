package app.feed2

import androidx.compose.runtime.MutableState
import collectors.ItemCollector
import com.dramaswipe.app.data.model.VideoItem

/**
 * Each call starts a fresh empty list, so items loaded by an earlier collection are never carried
 * over.
 */
suspend fun collectItemsAction(graph: LocalState, cache: MutableState<List<VideoItem>>) {
    val loaded = mutableListOf<VideoItem>()
    graph.updates.collect(ItemCollector(loaded, 2, cache))
}
