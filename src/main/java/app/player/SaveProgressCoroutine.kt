package app.player

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores a sample of the play URL with its start position and duration.
 */
private suspend fun PlaybackViewModel.saveProgress(
    positionMs: Long,
    durationMs: Long
): Unit = graph.deviceRepository.saveProgress(video.playurl, positionMs, durationMs)

/** Started from Java as `new SaveProgressCoroutine(vm, position, duration, null)`. */
class SaveProgressCoroutine(private val vm: PlayerViewModel, private val position: Long, private val duration: Long, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    // Position and duration are passed on in milliseconds for the current video. This returns only
    // after the repository save has returned.
    override suspend fun invoke(scope: CoroutineScope) {
        vm.saveProgress(position, duration)
    }
}
