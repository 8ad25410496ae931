/*
 * Builds a paged recommend query and sends it through the signed client. It returns the raw body
 * for the caller to parse.
 */
package app.api

import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun recommendFetch(
    service: ApiService,
    cycle: Int,
    size: Int,
    deviceId: String,
    categoryId: String?,
    cursor: String?,
): String {
    val url = "${service.baseUrl}/api/recommend".toHttpUrl().newBuilder()
        .addQueryParameter("cycle", cycle.toString())
        .addQueryParameter("size", size.toString())
        .apply {
            // Empty or null optional values are dropped, so with all three blank only cycle and
            // size are sent.
            if (deviceId.isNotEmpty()) addQueryParameter("deviceId", deviceId)
            if (!categoryId.isNullOrEmpty()) addQueryParameter("categoryId", categoryId)
            if (!cursor.isNullOrEmpty()) addQueryParameter("cursor", cursor)
        }
        .build()
    return service.execute(url.toString(), service.signedClient)
}
