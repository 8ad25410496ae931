package app.player

import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation

internal object DragToSeekGesture {
    suspend fun detectDragToSeek(
        scope: PointerInputScope,
        uiState: UiState,
        isPremium: Boolean,
        player: ExoPlayer?,
        collapsed: State<*>,
    ) {
        // Binds only when unlocked, premium, a player exists and the collapsed flag is still clear.
        if (!uiState.locked && isPremium) {
            // collapsed is read once when detection starts. If it turns true later, dragging still
            // works until this coroutine is cancelled.
            if (player != null && !(collapsed.value as Boolean)) {
                detectSeekDrags(scope, player)
            }
        }
    }

    private suspend fun detectSeekDrags(
        scope: PointerInputScope,
        player: ExoPlayer,
    ) {
        // Shared between both callbacks.
        val dragState = Ref.FloatRef()
        // Suspends for as long as pointer input runs and handles each drag in turn.
        scope.detectHorizontalDragGestures(
            onDragStart = ResetValueAction(dragState, 1)::invoke,
            onHorizontalDrag = SeekByScrollHandler(dragState, player, 0)::invoke,
        )
    }
}

/** Started from Java as `new PlayerDragHandler(state, isPlaying, player, collapsed, null)`: drag-to-seek on the player. */
class PlayerDragHandler(
    private val uiState: UiState,
    private val isPremium: Boolean,
    private val player: ExoPlayer?,
    private val collapsed: State<*>,
    completion: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // Re-evaluates lock, premium, player and collapsed each time pointer input restarts this
        // block.
        DragToSeekGesture.detectDragToSeek(scope, uiState, isPremium, player, collapsed)
    }
}
