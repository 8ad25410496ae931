package app

import androidx.media3.exoplayer.ExoPlayer
import java.lang.reflect.Proxy

/** An ExoPlayer whose calls are recorded; it reports the given duration, position and play flag. */
class RecordingPlayer(var duration: Long = 0, var position: Long = 0, var playWhenReady: Boolean = false) {
    val calls = mutableListOf<String>()

    /**
     * Calls not listed below return null. A proxy cannot unbox null for a primitive return, so
     * only the listed getters may be read as numbers or flags.
     */
    val player: ExoPlayer = Proxy.newProxyInstance(ExoPlayer::class.java.classLoader, arrayOf(ExoPlayer::class.java)) { _, method, args ->
        calls += method.name + (args?.joinToString(",", "(", ")") ?: "")
        when (method.name) {
            "getDuration" -> duration
            "getCurrentPosition" -> position
            "getPlayWhenReady" -> playWhenReady
            "play" -> { playWhenReady = true; null }
            "pause" -> { playWhenReady = false; null }
            "seekTo" -> { position = args!!.last() as Long; null }
            else -> null
        }
    } as ExoPlayer
}
