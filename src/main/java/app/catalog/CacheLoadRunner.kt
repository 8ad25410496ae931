package app.catalog

/** Hands a [CacheStoreStep] for [query] to the repository and returns its result. */
internal class CacheLoadRunner(
    private val repository: HomeRepository,
    private val query: String,
    private val fetchStep: suspend () -> String,
    private val transformStep: (String) -> String,
    private val sinkStep: (String) -> Unit,
) {
    suspend fun run(): Any? {
        val step = CacheStoreStep(fetchStep, transformStep, sinkStep, repository, query)
        // The query doubles as the cache key and the key passed to runForKey; the result type
        // depends on runForKey.
        return repository.withLock(query) { step.run() }
    }
}
