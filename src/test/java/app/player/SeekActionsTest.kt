package app.player

import org.junit.Assert.assertEquals
import org.junit.Test

class SeekActionsTest {
    @Test
    fun seekButtonsMoveFifteenSecondsAndStopAtTheEnd() {
        val targets = mutableListOf<Long>()
        val onSeek: (Long) -> Unit = { targets += it }
        SeekBackAction(40_000, onSeek).invoke()
        SeekForwardAction(40_000, onSeek, 60_000).invoke()
        SeekForwardAction(50_000, onSeek, 60_000).invoke()
        SeekForwardAction(50_000, onSeek, 0).invoke()
        // 40 − 15 = 25 s; 40 + 15 = 55 s; 50 + 15 is held at the 60 s end; a duration of 0 sets no
        // cap, so 65 s.
        assertEquals(listOf(25_000L, 55_000L, 60_000L, 65_000L), targets)
    }
}
