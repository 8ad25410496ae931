/*
 * Requests related videos for one video id on the IO dispatcher, with the repository's device id,
 * and returns the token parsed from the body; failures propagate to the caller.
 */
package app.catalog

import app.api.ApiService
import app.api.relatedVideosFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches the related-videos token. */
internal class TokenFetcher(
    private val repository: HomeRepository,
    private val videoId: String,
) {
    suspend fun run(): String {
        val api = repository.api
        val deviceId = repository.deviceIdProvider()
        val body = withContext(Dispatchers.IO) {
            relatedVideosFetch(api, videoId, 16, deviceId)
        }
        return ApiService.parseToken(body)
    }
}
