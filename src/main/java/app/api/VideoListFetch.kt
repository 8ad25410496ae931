/*
 * Fetches a page of sixteen videos in one category through the signed client and returns the raw
 * body.
 */
package app.api

import okhttp3.HttpUrl.Companion.toHttpUrl

suspend fun videoListFetch(
    service: ApiService,
    categoryId: String,
    ids: List<String?>?,
    shuffle: String,
): String {
    val url = "${service.baseUrl}/api/videos".toHttpUrl().newBuilder()
        .addQueryParameter("categoryId", categoryId)
        .addQueryParameter("size", "16")
        .apply {
            // Either shuffle or ids is sent, never both. A list like [a, null] joins as a,null.
            if (ids == null) {
                addQueryParameter("shuffle", shuffle)
            } else {
                addQueryParameter("ids", ids.joinToString(","))
            }
        }
        .build()
    return service.execute(url.toString(), service.signedClient)
}
