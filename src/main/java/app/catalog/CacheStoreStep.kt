/*
 * Runs fetch, transform, cache write and sink in order for one key, returning false on any
 * ordinary exception while rethrowing cancellation.
 */
package app.catalog

import app.storage.CachedBodyEntity
import kotlin.coroutines.cancellation.CancellationException

/** Runs one cache pipeline to completion, reporting whether it succeeded. */
internal class CacheStoreStep<T>(
    private val fetchStep: suspend () -> String,
    private val transformStep: (String) -> T,
    private val sinkStep: (T) -> Unit,
    private val repository: HomeRepository,
    private val key: String,
) {
    suspend fun run(): Boolean = try {
        val body = fetchStep()
        val value = transformStep(body)
        // Only the raw body is cached, stamped in epoch seconds; a failed transform skips both
        // this write and the sink.
        repository.cache.put(CachedBodyEntity(key, body, System.currentTimeMillis() / 1000))
        sinkStep(value)
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }
}
