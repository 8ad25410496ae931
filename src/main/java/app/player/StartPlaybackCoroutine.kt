package app.player

import app.startup.ItemListHandler
import g4.r_2
import m0.E_2
import app.sync.B_2

private suspend fun E_2.startPlaybackCoroutine(actions: PlayerActions): Unit {
    val offset = r_2()
    // Threshold of 56 density-independent pixels, converted to pixels.
    val swipeThresholdPx = a() * 56
    // All three handlers receive the same offset instance, so each sees values the others write.
    val resetAction = ResetValueAction(offset, 0)
    val swipeAction = SwipeThresholdAction(offset, swipeThresholdPx, actions)
    val itemListHandler = ItemListHandler(2, offset)
    B_2.b(this, resetAction, swipeAction, itemListHandler)
}
