package app.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.LifecycleOwner
import app.diagnostics.AppGraph

internal suspend fun collectPlaybackLifecycle(
    isPremium: Boolean,
    lifecycleOwner: LifecycleOwner,
    graph: AppGraph,
    remainingSlots: MutableIntState,
    playbackRecorded: MutableState<*>,
) {
    // Non-premium callers return at once, so nothing is collected for them.
    if (!isPremium) return
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        graph.countdownCoroutine(remainingSlots, playbackRecorded as MutableState<Boolean>)
    }
}
