/*
 * Fetches promotions with navigationVersion=1 and returns the raw body unparsed.
 */
package app.api

suspend fun promotionsFetch(service: ApiService): String {
    val url = "${service.baseUrl}/api/promotions?navigationVersion=1"
    return service.execute(url, service.client)
}
