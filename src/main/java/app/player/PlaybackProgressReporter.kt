/*
 * Every 500 ms passes the player's normalized position, duration and playing flag to the
 * PlayerActions held in actions, until the coroutine is cancelled.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.feed.Durations
import kotlinx.coroutines.delay

internal object PlaybackProgressReporter {
    suspend fun reportPlaybackProgress(
        player: ExoPlayer?,
        actions: MutableState<*>,
    ) {
        while (true) {
            delay(500L)
            // With a null player each tick is skipped, but the loop keeps running.
            player?.let {
                (actions.value as PlayerActions).onTick(
                    Durations.normalize(it.currentPosition),
                    Durations.normalize(it.duration),
                    it.isPlaying,
                )
            }
        }
    }
}
