/*
 * Turns horizontal drags into seeks on the current player once its first frame is shown and it is
 * playing.
 */
package app.feed3

import kotlin.jvm.internal.Ref
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import app.player.SeekByScrollHandler
import app.player.ResetValueAction

suspend fun detectSeekDrag(firstFrameShown: Boolean, isPlaying: Boolean, currentPlayer: ExoPlayer?, scope: PointerInputScope) {
    // Does nothing unless the first frame is shown and isPlaying is set, and a player exists.
    if (!firstFrameShown || !isPlaying) return
    val player = currentPlayer ?: return
    // 两个回调共用同一个状态对象
    val sharedState = Ref.FloatRef()
    // Both objects are cast to the callback types, so a mismatch throws at run time; this call
    // suspends until its coroutine is cancelled.
    scope.detectHorizontalDragGestures(onDragStart = ResetValueAction(sharedState, 2) as (Offset) -> Unit, onHorizontalDrag = SeekByScrollHandler(sharedState, player, 1) as (PointerInputChange, Float) -> Unit)
}
