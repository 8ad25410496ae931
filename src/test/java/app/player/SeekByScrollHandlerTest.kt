package app.player

import app.RecordingPlayer
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeekByScrollHandlerTest {
    @Test
    fun dragSeeksOncePastTheThresholdWithinTheDuration() {
        val recording = RecordingPlayer(duration = 10_000, position = 5_000)
        val total = Ref.FloatRef()
        val handler = SeekByScrollHandler(total, recording.player, 0)
        // 10 alone is under the threshold: no seek.
        handler.invoke(null, 10f)
        assertEquals(5_000L, recording.position)
        handler.invoke(null, 20f)
        // The summed 30 passes it and moves 30 × 120 ms = 3,600 ms; the sum then resets to 0.
        assertEquals(5_000L + 30 * 120, recording.position)
        assertEquals(0f, total.element)
        handler.invoke(null, -200f)
        // −200 × 120 ms = −24 s, which is held at 0.
        assertEquals(0L, recording.position)
        val unknownLength = RecordingPlayer(duration = -1, position = 5_000)
        SeekByScrollHandler(Ref.FloatRef(), unknownLength.player, 1).invoke(null, 100f)
        // An unknown length (−1) sets no upper bound: 5,000 + 100 × 120 = 17,000.
        assertEquals(17_000L, unknownLength.position)
    }
}
