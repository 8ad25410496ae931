/*
 * Suspends until the deferred completes and returns its possibly null string.
 */
package app.diagnostics

import kotlinx.coroutines.Deferred

internal suspend fun releaseFetcher(deferred: Deferred<String?>): String? {
    return deferred.await()
}
