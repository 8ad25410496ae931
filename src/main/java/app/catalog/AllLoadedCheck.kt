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
    // The first home tab's section key, as the home feed lists its tabs.
    private val homeKey: String
        get() = repository.categories.value.firstOrNull { it.slot == "home" }?.id.orEmpty()

    // Runs every load concurrently; true when none of them reported a failure.
    suspend fun invoke(scope: CoroutineScope) = listOf(
        scope.async { repository.loadCategories(false).isSuccess },
        scope.async { repository.loadShareTemplates() == true },
        scope.async { repository.loadHomePage(homeKey) != null },
        scope.async { repository.loadCachedOr("home:$homeKey", repository.api::parseHome) != null },
        scope.async { repository.loadCategories(true).isSuccess },
        scope.async { AppReleaseLoader(repository).invoke(this)?.isSuccess == true }
    ).awaitAll().all { it }
}
