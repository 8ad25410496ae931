package app.catalog

import app.storage.CacheEntry
import kotlin.coroutines.cancellation.CancellationException

/** Runs one cache pipeline to completion, reporting whether it succeeded. */
internal class CacheStoreStep(
    private val fetchStep: suspend () -> String,
    private val transformStep: (String) -> String,
    private val sinkStep: (String) -> Unit,
    private val repository: HomeRepository,
    private val query: String,
) {
    /**
     * Returns false on any non-cancellation failure, so callers learn nothing about the cause.
     */
    suspend fun run(): Boolean = try {
        val body = fetchStep()
        val value = transformStep(body)
        // The raw body is saved only after the transform succeeds, so a body that fails to
        // transform is never cached.
        repository.cache.save(CacheEntry(query, body, System.currentTimeMillis() / 1000))
        sinkStep(value)
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }
}
