@file:JvmName("PagerScreen")
@file:JvmMultifileClass

package app.pager

import app.diagnostics.DiagnosticsStore
import app.diagnostics.elapsedRealtime
import com.dramaswipe.app.DramaSwipeApp
import com.dramaswipe.app.data.model.WatchPolicy

/**
 * The app is back from a share: puts the departure on record, then settles the pending share with
 * the server (retried while an activity is started). An accepted share unlocks through the row,
 * and the locked screens check the watch policy again (AppGraph.shareReturns).
 */
suspend fun handleWatchReturn(app: DramaSwipeApp, departedAtMs: Long, returnedAtMs: Long, policy: WatchPolicy) {
    val graph = app.appGraph()
    val repository = graph.deviceRepository
    // A departure time of 0 or less means none was recorded, so nothing is stored.
    if (departedAtMs > 0L) repository.recordCallbackElapsed(departedAtMs)
    // The wall time of the return, for the attempt's wall-clock checks.
    val returnedWallMs = System.currentTimeMillis() - (elapsedRealtime() - returnedAtMs)
    val unlocked = repository.withRetry(returnedAtMs, returnedWallMs, policy) {
        graph.shareActivities.startedActivities.isNotEmpty()
    }
    DiagnosticsStore.logEvent("return.settled", "unlocked" to (unlocked != null))
    // Incremented only when the attempt unlocked. Every increment is a new value, so the locked
    // screens see each return.
    if (unlocked != null) graph.shareReturns.value++
}
