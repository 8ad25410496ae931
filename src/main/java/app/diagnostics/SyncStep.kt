/*
 * Runs one sync step, chosen by number, after a prerequisite finishes. Steps 0 to 2 fetch a
 * catalog section through fetchLockedOrNull with its own key. Step 3 runs the promotions and ads
 * check. Any other number fetches the watch policy.
 */
package app.diagnostics

import app.catalog.WatchPolicyFetch
import app.catalog.fetchSection
import app.catalog.promotionsAndAdsCheck
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope

internal suspend fun syncStep(kind: Int, service: AppGraph, scope: Deferred<*>): Any? {
    // Awaiting first keeps every step after the prerequisite; if the prerequisite failed, this
    // throws and no fetch starts.
    scope.await()
    return when (kind) {
        0 -> service.adRepository.fetchLockedOrNull("announcements") { fetchSection(service.adRepository, 0) }
        1 -> service.adRepository.fetchLockedOrNull("release") { fetchSection(service.adRepository, 1) }
        2 -> service.adRepository.fetchLockedOrNull("share-templates") { fetchSection(service.adRepository, 2) }
        3 -> coroutineScope { promotionsAndAdsCheck(service.adRepository) }
        else -> coroutineScope { WatchPolicyFetch(service.adRepository).invoke(this) }
    }
}
