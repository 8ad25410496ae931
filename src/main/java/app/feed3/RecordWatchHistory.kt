package app.feed3

import com.dramaswipe.app.data.model.VideoItem

suspend fun recordWatchHistory(viewModel: ShortsViewModel, item: VideoItem) {
    // Only stores the item's URL; repeat views of the same item add nothing new.
    viewModel.graph.deviceRepository.storeUrlIfNew(item)
}
