/*
 * Reads the ad watch policy's current value, has the device repository judge access under it, and
 * writes the result to saved state and UI state; AccessPolicyUpdater runs that as a coroutine
 * body.
 */
package app.player

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun PlaybackViewModel.updateAccessPolicy() {
    val policy = graph.adRepository.watchPolicy.value
    val allowed = graph.deviceRepository.evaluateReturnPolicy(policy)
    savedState["accessAllowed"] = allowed
    mutableUiState.update { it.copy(accessAllowed = allowed) }
}

/** Started from Java as `new AccessPolicyUpdater(vm, null)`. */
class AccessPolicyUpdater(private val vm: PlayerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.updateAccessPolicy()
    }
}
