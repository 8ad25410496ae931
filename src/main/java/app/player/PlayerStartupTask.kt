package app.player

import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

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
            if (controller != null && !isFlagSet(sessionStarted)) {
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
            onDragStart = DragRefCallback(dragState, 1)::invoke,
            onHorizontalDrag = PlayerDragCallback(dragState, controller, 0)::invoke,
        )
    }
}
