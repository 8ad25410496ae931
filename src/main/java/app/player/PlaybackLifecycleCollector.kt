package app.player

import H.IntStateHolder
import H.MutableStateHolder
import androidx.lifecycle.O_2
import androidx.lifecycle.o_2
import androidx.lifecycle.t_2
import app.diagnostics.AppGraph

internal suspend fun collectPlaybackLifecycle(
    isPremium: Boolean,
    lifecycleOwner: t_2,
    graph: AppGraph,
    remainingSlots: IntStateHolder,
    playbackRecorded: MutableStateHolder,
) {
    // Non-premium callers return at once, so nothing is collected for them.
    if (!isPremium) return
    O_2.n(lifecycleOwner.c(), o_2.RESUMED) {
        collectPlaybackEntitlements(graph, remainingSlots, playbackRecorded)
    }
}
