/*
 * Sets up a horizontal drag detector whose handlers share one float offset. The first handler runs
 * on drag start, the second on drag end with a pixel threshold, and ItemListHandler runs on each
 * drag.
 */
package app.player

import app.startup.ItemListHandler
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

private suspend fun PointerInputScope.detectTabSwipe(actions: PlayerActions): Unit {
    val offset = Ref.FloatRef()
    // Threshold of 56 density-independent pixels, converted to pixels.
    val swipeThresholdPx = density * 56
    val resetAction = ResetValueAction(offset, 0)
    val swipeAction = SwipeThresholdAction(offset, swipeThresholdPx, actions)
    val itemListHandler = ItemListHandler(2, offset)
    detectHorizontalDragGestures(resetAction::invoke, swipeAction::invoke, onHorizontalDrag = itemListHandler::invoke)
}
