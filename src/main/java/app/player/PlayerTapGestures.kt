package app.player

import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.ui.input.pointer.PointerInputScope
import app.feed.RowContentLambda
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tap handling for the player surface; new double-tap and tap handlers are built on every call.
 */
internal object PlayerTapGestures {
    /**
     * Suspends while the pointer input block runs. Because onDoubleTap is set, a single tap
     * reaches onTap only after the double-tap timeout passes with no second tap.
     */
    suspend fun detectPlayerTaps(
        scope: PointerInputScope,
        uiState: UiState,
        isPremium: Boolean,
        player: ExoPlayer,
        collapsed: State<*>,
        coroutineScope: CoroutineScope,
        actions: PlayerActions,
        scrollState: ScrollState,
    ) {
        // The null leaves that handler slot unset; both handlers share collapsed.
        scope.detectTapGestures(
            onDoubleTap = DoubleTapPlayPauseAction(uiState, isPremium, player, collapsed)::invoke,
            onLongPress = null,
            onTap = RowContentLambda(coroutineScope, actions, collapsed, scrollState)::invoke,
        )
    }
}

/** Started from Java as `new PlayerTapHandler(state, isPlaying, player, collapsed, coroutineScope, actions, scrollState, null)`: the player's tap gestures. */
class PlayerTapHandler(
    private val uiState: UiState,
    private val isPremium: Boolean,
    private val player: ExoPlayer,
    private val collapsed: State<*>,
    private val coroutineScope: CoroutineScope,
    private val actions: PlayerActions,
    private val scrollState: ScrollState,
    completion: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Returns only when the pointer input scope is cancelled, because tap detection never ends
        // by itself.
        PlayerTapGestures.detectPlayerTaps(scope, uiState, isPremium, player, collapsed, coroutineScope, actions, scrollState)
    }
}
