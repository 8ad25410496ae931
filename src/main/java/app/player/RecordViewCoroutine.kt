/*
 * Starts a playback session for the current video under the ad watch policy. The result goes to
 * saved state and UI state, and a view event is reported. RecordViewCoroutine exposes this as a
 * suspend lambda that takes a CoroutineScope.
 */
package app.player

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

private suspend fun PlaybackViewModel.recordViewCoroutine(): Unit = try {
    val result = graph.deviceRepository.startPlaybackSession(
        video,
        graph.adRepository.watchPolicy.value
    )
    // A null session means access is denied, and the flag is written to both saved state and the
    // UI state.
    if (result == null) {
        savedState["accessAllowed"] = false
        mutableUiState.update { it.copy(accessAllowed = false) }
    } else {
        recorded = true
        savedState["recorded"] = true
        savedState["memberDeadline"] = result.deadline
        val telemetry = graph.apiService
        val id = graph.deviceRepository.ensureDeviceId()
        // Video ids longer than 64 characters are sent as an empty string.
        val videoId = video.id.takeIf { it.length <= 64 } ?: ""
        telemetry.reportEvent("view", id, videoId, "")
    }
} catch (e: CancellationException) {
    // Cancellation is rethrown so it is not turned into the error message below.
    throw e
} catch (e: Exception) {
    mutableUiState.update { it.copy(error = "暂时无法保存播放进度，请重试") }
} finally {
    // The started flag is cleared on every exit, including failure and cancellation.
    started = false
}

/** Started from Java as `new RecordViewCoroutine(vm, null)`. */
class RecordViewCoroutine(private val vm: PlayerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.recordViewCoroutine()
    }
}
