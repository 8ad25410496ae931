package app.catalog

import app.api.ApiService
import app.api.relatedVideosFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches the related-videos token. */
internal class TokenFetcher(
    private val repository: HomeRepository,
    private val url: String,
) {
    /**
     * No fallback here: request and parse failures propagate to the caller.
     */
    suspend fun run(): String {
        val api = repository.api
        val deviceId = repository.clock()
        val body = withContext(Dispatchers.IO) {
            relatedVideosFetch(api, url, 16, deviceId)
        }
        // Parsing runs on the caller's dispatcher; only the request is moved to IO.
        return ApiService.parseToken(body)
    }
}
