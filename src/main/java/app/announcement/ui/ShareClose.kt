@file:JvmName("ShareClose")

package app.announcement.ui

import android.util.Log
import app.diagnostics.AppGraph
import java.util.concurrent.CancellationException

/**
 * Drops the share attempt that is still pending, if there is one, so closing the share prompt
 * leaves no attempt waiting for a return. Failures are logged and never thrown.
 */
suspend fun closePendingShare(graph: AppGraph) {
    try {
        val attemptId = graph.deviceRepository.loadState().pendingShareId
        // A null or empty id means nothing is pending, and the repository is not asked to discard
        // anything.
        if (!attemptId.isNullOrEmpty()) {
            graph.deviceRepository.discardAttempt(attemptId)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the generic catch below does not swallow it and the caller's
        // coroutine stops.
        throw e
    } catch (e: Exception) {
        Log.w("ShareFlow", "Cannot close pending share", e)
    }
}
