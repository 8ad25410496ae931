package app.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal object ChromeAutoHider {
    suspend fun hideChromeWhenIdle(
        state: UiState,
        actions: PlayerActions,
        autoHide: MutableState<*>,
    ) {
        // Hides only while chrome shows, controls are unlocked and playback runs; otherwise
        // returns without waiting.
        if (state.chromeVisible && !state.locked && state.playing) {
            // autoHide must hold a Boolean; any other value makes the cast throw.
            if (autoHide.value as Boolean) {
                // Waits 3000 ms before hiding, and only when autoHide was set on entry.
                delay(3000L)
                // Playing and locked are not checked again after the wait. Only cancelling the
                // caller stops this hide.
                actions.onHideChrome()
            }
        }
    }
}
