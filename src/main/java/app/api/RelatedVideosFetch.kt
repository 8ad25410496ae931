/*
 * Requests related videos through the signed client and returns the raw body. videoId and size are
 * always sent; deviceId is sent only when non-empty.
 */
package app.api

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * 相关推荐：围绕 [videoId]。
 */
suspend fun relatedVideosFetch(
    service: ApiService,
    videoId: String,
    size: Int,
    deviceId: String,
): String {
    val url = "${service.baseUrl}/api/related".toHttpUrl().newBuilder()
        .addQueryParameter("videoId", videoId)
        .addQueryParameter("size", size.toString())
        .apply { if (deviceId.isNotEmpty()) addQueryParameter("deviceId", deviceId) }
        .build()
    return service.execute(url.toString(), service.signedClient)
}
