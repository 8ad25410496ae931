package app.slider

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemListCollectorTest {
    @Test
    fun startsAreKeptUntilTheirEndAndDragsOnlyWithTheFourthKind() = runBlocking {
        val press = PressInteraction.Press(Offset.Zero)
        val drag = DragInteraction.Start()
        val threeKinds = mutableStateListOf<Interaction>()
        val fourKinds = mutableStateListOf<Interaction>()
        for ((list, kind) in listOf(threeKinds to 0, fourKinds to 1)) {
            val collector = ItemListCollector(list, kind)
            collector.emit(press)
            collector.emit(drag)
        }
        assertEquals(listOf<Interaction>(press), threeKinds)
        assertEquals(listOf<Interaction>(press, drag), fourKinds)
        val collector = ItemListCollector(fourKinds, 1)
        collector.emit(PressInteraction.Release(press))
        collector.emit(DragInteraction.Cancel(drag))
        assertEquals(emptyList<Interaction>(), fourKinds)
    }
}
