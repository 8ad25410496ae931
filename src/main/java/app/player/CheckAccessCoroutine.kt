package app.player

import kotlinx.coroutines.flow.update

/**
 * Whatever storeUrlIfNew returns becomes the stored flag in UI state.
 */
private suspend fun PlaybackViewModel.checkAccessCoroutine(): Unit =
    graph.deviceRepository.storeUrlIfNew(video).let { allowed ->
        mutableUiState.update { it.copy(stored = allowed) }
    }
