package app.slider

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class InteractionCollectorTest {
    @Test
    fun startsAreKeptUntilTheirEndAndDragsOnlyWithTheFourthKind() = runBlocking {
        val press = PressInteraction.Press(Offset.Zero)
        val drag = DragInteraction.Start()
        val threeKinds = mutableStateListOf<Interaction>()
        val fourKinds = mutableStateListOf<Interaction>()
        // A kind 0 and a kind 1 collector get the same press and drag start.
        for ((list, kind) in listOf(threeKinds to 0, fourKinds to 1)) {
            val collector = InteractionCollector(list, kind)
            collector.emit(press)
            collector.emit(drag)
        }
        // Kind 0 keeps the press but drops the drag.
        assertEquals(listOf<Interaction>(press), threeKinds)
        assertEquals(listOf<Interaction>(press, drag), fourKinds)
        val collector = InteractionCollector(fourKinds, 1)
        // Each end removes its own start, found through the start it carries; a new collector over
        // the same list does this, so the state lives in the list.
        collector.emit(PressInteraction.Release(press))
        collector.emit(DragInteraction.Cancel(drag))
        assertEquals(emptyList<Interaction>(), fourKinds)
    }
}
