package app.diagnostics

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.withLock

/**
 * Loads the categories once the deferred has completed. With a list given, the load runs under the
 * startup mutex and a successful result is cached on the container.
 */

internal suspend inline fun lockedLoader(
    container: AppGraph,
    list: List<*>?,
    prerequisite: Deferred<*>
): Result<*> {
    // Awaiting first keeps the load from starting before the deferred has completed, even when its
    // value is unused.
    prerequisite.await()
    return if (list != null) {
        // Only the list-given path takes the mutex, so the load and the cache write happen
        // together.
        container.startupMutex.withLock {
            val response = container.adRepository.loadCategories(true)
            // A failed response leaves any earlier cached result in place.
            if (response.isSuccess) container.cachedResult = Result.success(response.getOrThrow())
            response
        }
    } else {
        container.adRepository.loadCategories(true)
    }
}
