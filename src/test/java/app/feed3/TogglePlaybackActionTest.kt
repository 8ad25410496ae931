package app.feed3

import app.RecordingPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TogglePlaybackActionTest {
    @Test
    fun kindsToggleResumeOrRetryAndDisabledFallsBack() {
        val recording = RecordingPlayer(playWhenReady = true)
        var fallbacks = 0
        val fallback = { fallbacks++; Unit }
        TogglePlaybackAction(true, fallback, recording.player, 0).invoke()
        assertFalse(recording.playWhenReady)
        TogglePlaybackAction(true, recording.player, fallback).invoke()
        assertTrue(recording.playWhenReady)
        // Cleared so the next check sees only what kind 2 does: prepare, then play, in that order.
        recording.calls.clear()
        TogglePlaybackAction(true, fallback, recording.player, 2).invoke()
        assertEquals(listOf("prepare", "play"), recording.calls)
        // A false first flag runs only the fallback; no other call here does, hence a count of 1.
        TogglePlaybackAction(false, fallback, recording.player, 0).invoke()
        assertEquals(1, fallbacks)
    }
}
