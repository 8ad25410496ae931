/*
 * Fetches related items for the current video and puts them in the UI state; RemoteItemsRefresher
 * runs this as a coroutine body.
 */
package app.player

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun PlaybackViewModel.refreshRemoteItems() {
    val items = try {
        graph.adRepository.fetchRelated(video.id)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emptyList()
    }
    mutableUiState.update { it.copy(related = items) }
}

/** Started from Java as `new RemoteItemsRefresher(vm, null)`. */
class RemoteItemsRefresher(private val vm: PlayerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.refreshRemoteItems()
    }
}
