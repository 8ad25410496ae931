package app.feed3

import g4.r_2
import m0.E_2
import media.Player
import app.sync.B_2
import player.PlayerTapAction
import app.player.ResetValueAction

suspend fun prefetchSuspend(advanced: Boolean, isPlaying: Boolean, currentPlayer: Player?, scope: E_2) {
    // Does nothing unless playback has advanced and is running, and a player exists.
    if (!advanced || !isPlaying) return
    val player = currentPlayer ?: return
    // 两个回调共用同一个状态对象
    val sharedState = r_2()
    // Both callbacks receive the same state object, so a value reset by one is seen by the other.
    B_2.b(scope, ResetValueAction(sharedState, 2), null, PlayerTapAction(sharedState, player, 1))
}
