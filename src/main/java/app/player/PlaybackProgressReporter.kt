package app.player

import H.MutableStateHolder
import a2.d_2
import androidx.media3.exoplayer.ExoPlayer
import f3.TimeUtils
import kotlinx.coroutines.delay
import z1.y_2

internal object PlaybackProgressReporter {
    suspend fun reportPlaybackProgress(
        player: ExoPlayer?,
        actions: MutableStateHolder,
    ) {
        while (true) {
            // Polls every 500 ms, so listeners see a tick at most twice per second; a null player
            // skips the tick but keeps looping.
            delay(500L)
            player?.let {
                (actions.value as PlayerActions).onTick(
                    TimeUtils.normalize((it as y_2).w()),
                    TimeUtils.normalize(it.B()),
                    (it as d_2).g(),
                )
            }
        }
    }
}
