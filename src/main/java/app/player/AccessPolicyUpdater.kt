package app.player

import kotlinx.coroutines.flow.update

internal suspend fun PlaybackViewModel.updateAccessPolicy() {
    val policy = graph.adRepository.watchPolicy.value
    val allowed = graph.deviceRepository.evaluateReturnPolicy(policy)
    // Saved state and UI state get the same value so both agree.
    savedState["accessAllowed"] = allowed
    mutableUiState.update { it.copy(accessAllowed = allowed) }
}
