package app.diagnostics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Runs step 3, the promotions check, through the container's guarded runner.
 */

internal suspend fun CoroutineScope.syncPromotions(
    container: AppGraph,
    prerequisite: Deferred<Any?>
): Any? {
    // Step mode 3 selects which sync step runs; the guarded runner decides what is returned.
    return container.collectPromotionOnly {
        // Step 3 receives the same container and prerequisite this function was given.
        syncStep(3, container, prerequisite)
    }
}
