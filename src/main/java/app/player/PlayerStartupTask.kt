package app.player

import H.HomeState
import androidx.media3.exoplayer.ExoPlayer
import g4.r_2
import m0.E_2
import app.sync.B_2

internal object PlayerStartupTask {
    suspend fun startPlayer(
        scope: E_2,
        uiState: UiState,
        isPremium: Boolean,
        controller: ExoPlayer?,
        sessionStarted: HomeState,
    ) {
        // Binds only when unlocked, premium, a player exists and the session flag is still clear.
        if (!uiState.locked && isPremium) {
            if (controller != null && !isFlagSet(sessionStarted)) {
                bindPlaybackCallbacks(scope, controller)
            }
        }
    }

    private suspend fun bindPlaybackCallbacks(
        scope: E_2,
        controller: ExoPlayer,
    ) {
        // Shared between both callbacks.
        val dragState = r_2()
        B_2.b(
            scope,
            DragRefCallback(dragState, 1),
            null,
            PlayerDragCallback(dragState, controller, 0),
        )
    }
}
