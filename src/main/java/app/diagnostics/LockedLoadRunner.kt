package app.diagnostics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Runs the category load through the container's guarded runner.
 */

internal suspend fun CoroutineScope.lockedLoadRunner(
    container: AppGraph,
    prerequisite: Deferred<*>,
    list: List<*>?
): Any? {
    // The deferred and list swap places here, matching lockedLoader's parameter order.
    return container.collectPromotionOnly {
        lockedLoader(container, list, prerequisite)
    }
}
