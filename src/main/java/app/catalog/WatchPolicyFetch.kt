/*
 * Fetches the watch policy on the "watch-policy" channel through the repository's fetchAsync
 * helper, with a setter for watchPolicyState, and suspends until the result arrives.
 */
package app.catalog

import kotlinx.coroutines.CoroutineScope

internal class WatchPolicyFetch(
    private val repository: HomeRepository
) {
    suspend fun invoke(scope: CoroutineScope) = repository.fetchAsync(
        scope,
        channel = "watch-policy",
        fetchBody = repository.api::fetchWatchPolicyBody,
        parse = repository.api::parseWatchPolicy,
        apply = { policy -> repository.watchPolicyState.value = policy }
    ).await()
}
