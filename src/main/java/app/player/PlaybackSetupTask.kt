package app.player

import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.ui.input.pointer.PointerInputScope
import app.feed.RowContentLambda
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal object PlaybackSetupTask {
    suspend fun setupPlayback(
        scope: PointerInputScope,
        uiState: UiState,
        isPremium: Boolean,
        player: ExoPlayer,
        showSpeedDialog: State<*>,
        actions: CoroutineScope,
        actions2: PlayerActions,
        controller: ScrollState,
    ) {
        // The null leaves that handler slot unset; both handlers share showSpeedDialog.
        scope.detectTapGestures(
            onDoubleTap = ResumeOnFocusAction(uiState, isPremium, player, showSpeedDialog)::invoke,
            onLongPress = null,
            onTap = RowContentLambda(actions, actions2, showSpeedDialog, controller)::invoke,
        )
    }
}

/** Started from Java as `new PlayerTapHandler(state, isPlaying, player, isLoading, scope, actions, scrollState, null)`: the player's tap gestures. */
class PlayerTapHandler(
    private val uiState: UiState,
    private val isPremium: Boolean,
    private val player: ExoPlayer,
    private val showSpeedDialog: State<*>,
    private val actions: CoroutineScope,
    private val actions2: PlayerActions,
    private val controller: ScrollState,
    completion: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        PlaybackSetupTask.setupPlayback(scope, uiState, isPremium, player, showSpeedDialog, actions, actions2, controller)
    }
}
