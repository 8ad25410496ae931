package app.feed2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CollectPressedStateTest {
    @Test
    fun pressedWhileAnyPressIsOpen() = runTest(UnconfinedTestDispatcher()) {
        val source = MutableInteractionSource()
        val pressed = mutableStateOf(false)
        val job = launch { collectPressedState(source, pressed) }
        val first = PressInteraction.Press(Offset.Zero)
        val second = PressInteraction.Press(Offset.Zero)
        source.emit(first)
        source.emit(second)
        assertTrue(pressed.value)
        source.emit(PressInteraction.Release(first))
        // The first press is released, but the second is still open.
        assertTrue(pressed.value)
        source.emit(PressInteraction.Cancel(second))
        assertFalse(pressed.value)
        // The collector never ends by itself; without this, runTest would keep waiting for it.
        job.cancel()
    }
}
