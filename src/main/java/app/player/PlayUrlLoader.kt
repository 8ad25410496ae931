package app.player

import kotlinx.coroutines.flow.update

internal suspend fun PlaybackViewModel.loadPlayUrl() {
    // Favourite status is keyed by playurl, not by id.
    val isFav = graph.deviceRepository.isFav(video.playurl)
    mutableUiState.update { it.copy(favorite = isFav) }
}
