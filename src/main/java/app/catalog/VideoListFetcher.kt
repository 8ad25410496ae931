package app.catalog

import app.api.ApiService
import app.api.recommendFetch
import app.api.RecommendPage
import app.storage.CachedBodyEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/** Fetches one recommend page, falling back to the cached copy when the request fails. */
internal class VideoListFetcher(
    private val repository: HomeRepository,
    private val sourceId: String?,
    private val query: String?,
    private val pageNumber: Int,
) {
    /**
     * Only unfiltered pages are cached and used as fallback; a failed search request always
     * rethrows the original error.
     */
    suspend fun run(): RecommendPage {
        val api = repository.api
        return try {
            val deviceId = repository.clock()
            val body = withContext(Dispatchers.IO) {
                recommendFetch(api, pageNumber, 16, deviceId, sourceId, query)
            }
            val page = ApiService.parseRecommendPage(body)
            if (query == null) {
                repository.cache.put(
                    CachedBodyEntity(repository.cacheKeyForRecommend(sourceId), body, System.currentTimeMillis() / 1000),
                )
                repository.cache.trimStale()
            }
            page
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            if (query != null) throw error
            // With no usable cached entry the original request error is thrown, not a cache error.
            val videos = repository.loadCachedOr(repository.cacheKeyForRecommend(sourceId), api::parseVideos)
                ?: throw error
            // A cached fallback has no next page key, so paging stops after it.
            RecommendPage(videos, null, 0)
        }
    }
}
