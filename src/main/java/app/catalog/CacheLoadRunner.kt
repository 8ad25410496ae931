package app.catalog

/** Hands a [CacheStoreStep] for [key] to the repository and returns its result. */
internal class CacheLoadRunner(
    private val repository: HomeRepository,
    private val key: String,
    private val fetchStep: suspend () -> String,
    private val transformStep: (String) -> String,
    private val sinkStep: (String) -> Unit,
) {
    suspend fun run(): Any? {
        val step = CacheStoreStep(fetchStep, transformStep, sinkStep, repository, key)
        // The key doubles as the cache key and the key passed to withLock; the result type
        // depends on withLock.
        return repository.withLock(key) { step.run() }
    }
}
