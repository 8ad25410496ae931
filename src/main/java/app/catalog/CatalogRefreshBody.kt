package app.catalog

import app.api.fetchCategories
import app.storage.CachedBodyEntity
import com.dramaswipe.app.data.model.Category
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the parsed categories on success; on failure, falls back to the current state only when
 * forceRefresh is set.
 */
internal suspend fun CoroutineScope.catalogRefreshBody(
    repository: HomeRepository,
    forceRefresh: Boolean,
): Result<List<Category>> {
    // Cancellation is rethrown; any other exception becomes a failed Result.
    val loaded: Result<List<Category>> = try {
        val raw = withContext(Dispatchers.IO) {
            repository.api.fetchCategories()
        }
        val json = repository.api.parseCategories(raw)
        // Drop cached artifacts older than seven days.
        repository.cache.expireCachedConfig(
            cutoffSecs = System.currentTimeMillis() / 1000 - 604800,
        )
        // The cache is written only after parsing succeeds, so a response that fails to parse is
        // never cached.
        repository.cache.put(CachedBodyEntity("categories", raw, System.currentTimeMillis() / 1000))
        // Busy is cleared before the new state is set; a failure before this point leaves both
        // unchanged.
        repository.busyState.value = false
        repository.categoriesState.value = json
        Result.success(json)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    return loaded.fold(
        onSuccess = { Result.success(it) },
        onFailure = { err ->
            // With forceRefresh the current state is used instead; if that fails too, the original error is reported.
            runCatching {
                if (!forceRefresh) throw err
                val current = repository.loadStoredCategories()
                // A failed current state reports the refresh error rather than its own.
                if (current.isFailure) throw err
                current.getOrThrow()
            }
        },
    )
}
