/*
 * Runs on return to the foreground: it reads the device state row, logs it, may cancel a stale
 * pending share, picks a watch policy, and passes it with the departure and return times to
 * handleWatchReturn before calling departAndSave. The steps run in sequence, so any exception
 * skips the rest; cancellation is rethrown and other failures are logged.
 */
package app.share

import android.util.Log
import app.diagnostics.DiagnosticsStore
import app.pager.handleWatchReturn
import com.dramaswipe.app.DramaSwipeApp
import java.util.concurrent.CancellationException

/** Refreshes the share row on return, applies the watch policy and saves the departure. */
internal suspend fun membershipSyncJob(
    app: DramaSwipeApp,
    processStartMs: Long,
    shouldRefreshPolicy: Boolean,
    departedAtMs: Long,
    returnedAtMs: Long
) {
    try {
        val components = app.appGraph()
        components.deviceRepository.updateLatencySample()
        val sourceRow = components.deviceRepository.loadState()
        DiagnosticsStore.resumeAttempt(sourceRow)
        // An empty id means no share is pending, which makes the cancel check below skip.
        val shareId = sourceRow.pendingShareId
        DiagnosticsStore.logAttemptState(
            "return.pending",
            sourceRow,
            null,
            "processStartedMs" to processStartMs
        )
        // A pending share started before this process and never left is cancelled.
        if (
            shouldRefreshPolicy &&
            shareId.isNotEmpty() &&
            sourceRow.pendingShareStarted < processStartMs &&
            sourceRow.pendingShareLeft == 0L
        ) {
            components.deviceRepository.cancelUnopened(shareId)
        }
        val repository = components.adRepository
        // Example: a refresh request with pendingShareLeft 5000 tries the cached policy, while
        // pendingShareLeft 0 uses the live value.
        val policy = if (shouldRefreshPolicy && sourceRow.pendingShareLeft > 0L) {
            // Falls back to the current policy when nothing is cached.
            repository.loadCachedOr("watch-policy", repository.api::parseWatchPolicy)
                ?: repository.watchPolicy.value
        } else {
            repository.watchPolicy.value
        }

        DiagnosticsStore.logAttemptState(
            "return.policy",
            sourceRow,
            policy,
            "fromCache" to (shouldRefreshPolicy && sourceRow.pendingShareLeft > 0L)
        )
        handleWatchReturn(app, departedAtMs, returnedAtMs, policy)
        // Runs only after handleWatchReturn finishes without throwing.
        components.deviceRepository.departAndSave()
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        DiagnosticsStore.logError("return.failed", error)
        Log.w("ShareFlow", "Cannot synchronize membership", error)
    }
}
