package app.feed3

import com.dramaswipe.app.data.model.VideoItem

suspend fun recordWatchHistory(viewModel: ShortsViewModel, item: VideoItem) {
    // Adds the item to the favourites, or removes it when it is already there.
    viewModel.graph.deviceRepository.toggleFavorite(item)
}
