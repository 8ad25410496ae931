package app.catalog

import kotlinx.coroutines.CoroutineScope

internal class WatchPolicyFetch(
    private val repository: HomeRepository
) {
    /**
     * Suspends until the async cached fetch completes; a missing payload gives a null "data"
     * object to the parse step.
     */
    suspend fun invoke(scope: CoroutineScope) = repository.fetchWithCacheAsync(
        scope,
        key = "watch-policy",
        fetch = repository.api::fetchWatchPolicyBody,
        parse = repository.api::parseWatchPolicy,
        extract = { payload -> payload?.optJSONObject("data") }
    ).await()
}
