/*
 * Runs sync step 0 (announcements) through collectPromotionOnly after the prerequisite completes.
 */
package app.diagnostics

import kotlinx.coroutines.Deferred

private suspend fun syncAnnouncements(service: AppGraph, prerequisite: Deferred<*>): Any? =
    AppGraph.collectPromotionOnly(service) { syncStep(0, service, prerequisite) }
