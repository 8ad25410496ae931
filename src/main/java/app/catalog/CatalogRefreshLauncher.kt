/*
 * Runs catalogRefreshBody on the IO dispatcher, with forceRefresh passed through, and returns its
 * categories Result unchanged.
 */
package app.catalog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun catalogRefreshLauncher(
    repository: HomeRepository,
    forceRefresh: Boolean,
): Result<List<com.dramaswipe.app.data.model.Category>> =
    withContext(Dispatchers.IO) { catalogRefreshBody(repository, forceRefresh) }
