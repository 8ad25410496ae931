package app.catalog

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Each load reports success as a Boolean, and one false makes the whole check false.
 */
internal class AllLoadedCheck(
    private val repository: HomeRepository
) {
    // Runs every load concurrently; true when none of them reported a failure.
    suspend fun invoke(scope: CoroutineScope) = listOf(
        scope.async { repository.loadCategories(false) },
        scope.async { repository.loadCategoryList() },
        scope.async { repository.loadHomePage(HomeTab.Home.cacheKey) },
        scope.async { repository.loadCachedOr(HomeTab.Home.cacheKey) },
        scope.async { repository.loadCategories(true) },
        scope.async { ReleaseSessionJob(repository).invoke(this) }
    ).awaitAll().all { it }
}
