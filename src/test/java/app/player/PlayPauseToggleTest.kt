package app.player

import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayPauseToggleTest {
    @Test
    fun tapTogglesPlaybackOnlyWhileFocused() {
        val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
        try {
            // Not focused: the tap changes nothing, and playWhenReady stays at its false default.
            PlayPauseToggle(false, player).invoke()
            assertFalse(player.playWhenReady)
            PlayPauseToggle(true, player).invoke()
            assertTrue(player.playWhenReady)
            // A second focused tap toggles it back.
            PlayPauseToggle(true, player).invoke()
            assertFalse(player.playWhenReady)
        } finally {
            // Released even when a check fails, so the player's threads do not outlive the test.
            player.release()
        }
    }
}
