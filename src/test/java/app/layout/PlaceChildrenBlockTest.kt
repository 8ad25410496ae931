package app.layout

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaceChildrenBlockTest {
    @Test
    fun childrenArePlacedByTheAlignmentInTheMeasuredBox() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Starts unspecified, so a child that is never placed fails the check rather than reading
        // as the origin.
        var position = Offset.Unspecified
        activity.setContent {
            Layout(content = {
                Layout(Modifier.onGloballyPositioned { position = it.positionInParent() }) { _, _ -> layout(10, 20) {} }
            }) { measurables, _ ->
                val placeables = measurables.map { it.measure(Constraints()) }.toTypedArray()
                // The box the block aligns within, passed by reference; it matches the 100 × 50
                // given to layout.
                val width = Ref.IntRef().apply { element = 100 }
                val height = Ref.IntRef().apply { element = 50 }
                layout(100, 50, placementBlock = PlaceChildrenBlock(placeables, measurables, this, width, height, Alignment.BottomEnd))
            }
        }
        // Composition and layout run on the main looper, so the position is set only once it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        // BottomEnd puts the 10 × 20 child at x = 100 − 10 = 90, y = 50 − 20 = 30.
        assertEquals(Offset(90f, 30f), position)
        // Closed, with its last frames run, so no composition of it reaches the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
