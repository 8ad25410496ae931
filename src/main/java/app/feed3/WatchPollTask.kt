/*
 * Polls every 250 ms until the calling coroutine is cancelled. It starts playback once the server
 * clock reaches a deadline and publishes playback progress to Compose state. The deadline is
 * cleared on the tick that passes it, so the start branch runs once per deadline that is set.
 */
package app.feed3

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.diagnostics.AppGraph
import app.diagnostics.VideoPlayerHolder
import app.ui.FeedScreens
import kotlinx.coroutines.delay

class WatchPollTask(
    private val app: AppGraph,
    private val remainingMs: MutableState<Long?>,
    private val started: MutableState<Boolean>,
    private val resetFlag: MutableState<Boolean?>,
    private val errorMessage: MutableState<String?>,
    private val loadingFlag: MutableState<Boolean>,
    private val keepScreenOn: MutableState<Boolean>,
    private val dimmedFlag: MutableState<Boolean>,
    private val sessionRef: MutableState<VideoPlayerHolder?>,
    private val progressSink: MutableFloatState,
) {
    suspend fun run() {
        while (true) {
            val wait = remainingMs.value
            // A null server time counts as Long.MAX_VALUE, so a pending deadline is treated as
            // reached when the clock is unknown.
            if (wait != null && (app.deviceRepository.serverNowSeconds() ?: Long.MAX_VALUE) >= wait) {
                remainingMs.value = null
                started.value = true
                val watchPolicy = app.adRepository.watchPolicy.value
                // With the policy disabled, only started flips, and the player and screen states
                // stay as they were.
                if (watchPolicy.enabled) {
                    resetFlag.value = null
                    errorMessage.value = null
                    loadingFlag.value = false
                    FeedScreens.setKeepScreenOn(keepScreenOn, true)
                    FeedScreens.setDimmed(dimmedFlag, false)
                    sessionRef.value?.player?.play()
                }
            }
            sessionRef.value?.let { session ->
                session.updatePlaybackReady()
                val player = session.player
                // The result is position over duration, clamped to 0..1. For example, 30000 of
                // 120000 gives 0.25. A duration that is zero or negative, as when it is unknown,
                // gives 0.
                progressSink.floatValue = if (player.duration > 0L) (player.currentPosition.toFloat() / player.duration).coerceIn(0f, 1f) else 0f
            }
            // Delay is the cancellation point that ends this otherwise endless loop.
            delay(250L)
        }
    }
}
