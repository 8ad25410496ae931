package app.player

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun PlaybackViewModel.refreshRemoteItems() {
    val items = try {
        graph.adRepository.fetchRelated(video.id)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other failure shows an empty related list.
        emptyList()
    }
    mutableUiState.update { it.copy(related = items) }
}
