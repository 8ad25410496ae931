/*
 * Runs sync step 2 (share templates) through collectPromotionOnly after the prerequisite
 * completes.
 */
package app.diagnostics

import kotlinx.coroutines.Deferred

private suspend fun syncShareTemplates(service: AppGraph, prerequisite: Deferred<*>): Any? =
    AppGraph.collectPromotionOnly(service) { syncStep(2, service, prerequisite) }
