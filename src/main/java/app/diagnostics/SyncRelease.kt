/*
 * Runs sync step 1 (release) through collectPromotionOnly after the prerequisite completes.
 */
package app.diagnostics

import kotlinx.coroutines.Deferred

private suspend fun syncRelease(service: AppGraph, prerequisite: Deferred<*>): Any? =
    AppGraph.collectPromotionOnly(service) { syncStep(1, service, prerequisite) }
