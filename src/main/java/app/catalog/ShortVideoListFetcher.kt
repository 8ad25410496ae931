/*
 * Loads one page of short videos on the IO dispatcher and parses it, storing a first page (null
 * cursor) under a per-day key so a later failed first-page request can fall back to that day's
 * cached list. Cancellation always propagates.
 */
package app.catalog

import app.api.ApiService
import app.api.shortVideosFetch
import app.api.RecommendPage
import app.storage.CachedBodyEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException

/** Fetches a short-video page, falling back to the day's cache. */
internal class ShortVideoListFetcher(
    private val repository: HomeRepository,
    private val cursor: String?,
    private val cycle: Int,
) {
    suspend fun run(): RecommendPage {
        val api = repository.api
        return try {
            val deviceId = repository.deviceIdProvider()
            val body = withContext(Dispatchers.IO) {
                shortVideosFetch(api, cycle, 16, deviceId, cursor)
            }
            val page = ApiService.parseRecommendPage(body)
            if (cursor == null) {
                // Because the key holds today's local date, a body cached yesterday is never found
                // by the fallback below.
                repository.cache.put(CachedBodyEntity("short:" + LocalDate.now(), body, System.currentTimeMillis() / 1000))
                repository.cache.trimStale()
            }
            page
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            // Later pages (with a cursor) are never cached, so their failures rethrow directly.
            if (cursor != null) throw error
            // When loadCachedOr yields null, the original request error is rethrown instead.
            val videos = repository.loadCachedOr("short:" + LocalDate.now(), api::parseVideos) ?: throw error
            RecommendPage(videos, null, 0)
        }
    }
}
