package app.player

import H.HomeState
import androidx.media3.exoplayer.ExoPlayer
import m0.E_2
import app.feed.ControlsTapHandler
import o.t0_2
import app.sync.b1_2

internal object PlaybackSetupTask {
    suspend fun setupPlayback(
        scope: E_2,
        uiState: UiState,
        isPremium: Boolean,
        player: ExoPlayer,
        showSpeedDialog: HomeState,
        actions: v4.c_2,
        actions2: PlayerActions,
        controller: t0_2,
    ) {
        // The null leaves that handler slot unset; both handlers share showSpeedDialog.
        b1_2.d(
            scope,
            PlayerTapHandler(uiState, isPremium, player, showSpeedDialog),
            null,
            ControlsTapHandler(actions, actions2, showSpeedDialog, controller),
        )
    }
}
