package app.player

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Whatever toggleFavorite returns becomes the stored flag in UI state.
 */
private suspend fun PlaybackViewModel.toggleFavoriteInStore(): Unit =
    graph.deviceRepository.toggleFavorite(video).let { favorite ->
        mutableUiState.update { it.copy(favorite = favorite) }
    }

/** Started from Java as `new ToggleFavoriteCoroutine(vm, null)`. */
class ToggleFavoriteCoroutine(private val vm: PlayerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * UI state changes only after the repository returns. If toggleFavorite throws, the stored
     * favorite flag is left unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        vm.toggleFavoriteInStore()
    }
}
