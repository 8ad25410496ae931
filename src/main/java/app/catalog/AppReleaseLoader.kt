package app.catalog

import kotlinx.coroutines.CoroutineScope

/**
 * Every call goes through fetchLockedOrNull under the "release" key, with loadRelease as the
 * loader.
 */
internal class AppReleaseLoader(
    private val repository: HomeRepository
) {
    /**
     * The scope argument is unused; the cached fetch runs in the caller's coroutine.
     */
    suspend fun invoke(scope: CoroutineScope) =
        repository.fetchLockedOrNull("release", repository::loadRelease)
}
