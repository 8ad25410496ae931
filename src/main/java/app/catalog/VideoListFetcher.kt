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
    private val categoryId: String?,
    private val cursor: String?,
    private val cycle: Int,
) {
    /**
     * Only first pages (no cursor) are cached and used as fallback; a failed later page always
     * rethrows the original error.
     */
    suspend fun run(): RecommendPage {
        val api = repository.api
        return try {
            val deviceId = repository.deviceIdProvider()
            val body = withContext(Dispatchers.IO) {
                recommendFetch(api, cycle, 16, deviceId, categoryId, cursor)
            }
            val page = ApiService.parseRecommendPage(body)
            if (cursor == null) {
                repository.cache.put(
                    CachedBodyEntity(repository.cacheKeyForRecommend(categoryId), body, System.currentTimeMillis() / 1000),
                )
                repository.cache.trimStale()
            }
            page
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            if (cursor != null) throw error
            // With no usable cached entry the original request error is thrown, not a cache error.
            val videos = repository.loadCachedOr(repository.cacheKeyForRecommend(categoryId), api::parseVideos)
                ?: throw error
            // A cached fallback has no next page key, so paging stops after it.
            RecommendPage(videos, null, 0)
        }
    }
}
