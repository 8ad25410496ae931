/*
 * Collects the device repository's local state flow into a PlaybackStateCollector for the given
 * view model, run as a coroutine body.
 */
package app.player

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Started from Java as `new FlowCollectTask(vm, null)`. */
class FlowCollectTask(private val vm: PlayerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        collectFlowState(vm)
    }

    suspend fun collectFlowState(owner: PlaybackViewModel) {
        val repository = owner.graph.deviceRepository
        // collect suspends until the flow ends or the coroutine is cancelled.
        repository.localStateFlow.collect(PlaybackStateCollector(owner, 0))
    }
}
