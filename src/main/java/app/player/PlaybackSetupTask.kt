package app.player

import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.ui.input.pointer.PointerInputScope
import app.feed.ControlsTapHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import kotlinx.coroutines.CoroutineScope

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
            onDoubleTap = PlayerTapHandler(uiState, isPremium, player, showSpeedDialog)::invoke,
            onLongPress = null,
            onTap = ControlsTapHandler(actions, actions2, showSpeedDialog, controller)::invoke,
        )
    }
}
