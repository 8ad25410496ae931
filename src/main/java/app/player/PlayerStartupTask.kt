package app.player

import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation

internal object PlayerStartupTask {
    suspend fun startPlayer(
        scope: PointerInputScope,
        uiState: UiState,
        isPremium: Boolean,
        controller: ExoPlayer?,
        sessionStarted: State<*>,
    ) {
        // Binds only when unlocked, premium, a player exists and the session flag is still clear.
        if (!uiState.locked && isPremium) {
            if (controller != null && !(sessionStarted.value as Boolean)) {
                bindPlaybackCallbacks(scope, controller)
            }
        }
    }

    private suspend fun bindPlaybackCallbacks(
        scope: PointerInputScope,
        controller: ExoPlayer,
    ) {
        // Shared between both callbacks.
        val dragState = Ref.FloatRef()
        scope.detectHorizontalDragGestures(
            onDragStart = ResetValueAction(dragState, 1)::invoke,
            onHorizontalDrag = SeekByScrollHandler(dragState, controller, 0)::invoke,
        )
    }
}

/** Started from Java as `new PlayerPressHandler(state, isPlaying, player, isLoading, null)`: drag-to-seek on the player. */
class PlayerPressHandler(
    private val uiState: UiState,
    private val isPremium: Boolean,
    private val controller: ExoPlayer?,
    private val sessionStarted: State<*>,
    completion: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        PlayerStartupTask.startPlayer(scope, uiState, isPremium, controller, sessionStarted)
    }
}
