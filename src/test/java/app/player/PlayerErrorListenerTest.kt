package app.player

import android.os.Looper
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerErrorListenerTest {
    @Test
    fun errorShowsAMessageUntilPlaybackIsReady() {
        val aspect = mutableFloatStateOf(0f)
        val recovered = mutableStateOf(false)
        val message = mutableStateOf<String?>(null)
        val listener = PlayerErrorListener(aspect, recovered, message)
        listener.onVideoSizeChanged(VideoSize(1920, 1080))
        // Width over height: 1920 / 1080 ≈ 1.78.
        assertEquals(1920f / 1080f, aspect.floatValue)
        // A 0 × 0 size is ignored; the last real ratio stays rather than becoming 0 / 0.
        listener.onVideoSizeChanged(VideoSize(0, 0))
        assertEquals(1920f / 1080f, aspect.floatValue)
        listener.onPlayerError(PlaybackException("io", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED))
        assertNotNull(message.value)
        // 2 is Player.STATE_BUFFERING: the message stays while playback only buffers.
        listener.onPlaybackStateChanged(2)
        assertNotNull(message.value)
        // 3 is Player.STATE_READY: only then is the message cleared and recovery flagged.
        listener.onPlaybackStateChanged(3)
        assertNull(message.value)
        assertEquals(true, recovered.value)
        // Compose's apply notice for these state writes is posted to the main looper: run it, or it is
        // dropped with the looper and later tests' screens stop taking state changes.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
