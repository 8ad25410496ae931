package app.player

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun PlaybackViewModel.loadFavoriteStatus() {
    // Favourite status is keyed by playurl, not by id.
    val isFav = graph.deviceRepository.isFav(video.playurl)
    // update retries against the latest state, so fields changed meanwhile are kept and only
    // favorite is replaced.
    mutableUiState.update { it.copy(favorite = isFav) }
}

/** Started from Java as `new FavoriteStatusLoader(vm, null)`. */
class FavoriteStatusLoader(private val vm: PlayerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs once per launch; the scope argument is unused.
        vm.loadFavoriteStatus()
    }
}
