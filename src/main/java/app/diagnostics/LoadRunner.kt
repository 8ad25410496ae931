package app.diagnostics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Runs the fourth sync step through the container's guarded runner.
 */

internal suspend fun CoroutineScope.loadRunner(
    container: AppGraph,
    scope: Deferred<*>
): Any? {
    // Step mode 4 selects the sync step; the guarded runner decides what comes back.
    return container.collectPromotionOnly {
        syncStep(4, container, scope)
    }
}
