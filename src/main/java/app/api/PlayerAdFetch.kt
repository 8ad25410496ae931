/*
 * Fetches the player ad reply unsigned and returns the raw body.
 */
package app.api

suspend fun playerAdFetch(service: ApiService): String {
    val url = "${service.baseUrl}/api/player-ad"
    return service.execute(url, service.client)
}
