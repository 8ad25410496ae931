/*
 * Builds a paged short-video query, sends it through the signed client and returns the raw body.
 * cycle and size are always sent.
 */
package app.api

import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun shortVideosFetch(
    service: ApiService,
    cycle: Int,
    size: Int,
    deviceId: String,
    cursor: String?,
): String {
    val url = "${service.baseUrl}/api/short".toHttpUrl().newBuilder()
        .addQueryParameter("cycle", cycle.toString())
        .addQueryParameter("size", size.toString())
        .apply {
            // A blank deviceId or cursor is left out rather than sent empty.
            if (deviceId.isNotEmpty()) addQueryParameter("deviceId", deviceId)
            if (!cursor.isNullOrEmpty()) addQueryParameter("cursor", cursor)
        }
        .build()
    return service.execute(url.toString(), service.signedClient)
}
