package app.diagnostics

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits up to one second for the pending value; null when there is none or the wait times out.
 */

internal suspend fun delayedFetcher(container: AppGraph): String? {
    // With no pending job the result is null at once, with no wait.
    val deferred = container.pendingJob ?: return null
    // A timeout returns null but leaves the pending job itself running.
    return withTimeoutOrNull(timeMillis = 1000) { releaseFetcher(deferred) }
}
