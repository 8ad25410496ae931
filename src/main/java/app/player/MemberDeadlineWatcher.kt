/*
 * Polls once a second for a saved member deadline that server time has reached, clears it, and,
 * when the ad policy is enabled, revokes access and resets the recorded flag in saved state, the
 * field and UI state.
 */
package app.player

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun PlaybackViewModel.watchMemberDeadline() {
    while (true) {
        val deadline = savedState.get<Long>("memberDeadline")
        // A null server time counts as Long.MAX_VALUE, so any stored deadline is then treated as
        // passed.
        if (deadline != null && (graph.deviceRepository.serverNowSeconds() ?: Long.MAX_VALUE) >= deadline) {
            savedState["memberDeadline"] = null
            val adsEnabled = graph.adRepository.watchPolicy.value.enabled
            if (adsEnabled) {
                savedState["accessAllowed"] = false
                savedState["recorded"] = false
                recorded = false
                mutableUiState.update { it.copy(accessAllowed = false) }
            }
        }
        delay(1_000)
    }
}

/** Started from Java as `new MemberDeadlineWatcher(vm, null)`. */
class MemberDeadlineWatcher(private val vm: PlayerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.watchMemberDeadline()
    }
}
