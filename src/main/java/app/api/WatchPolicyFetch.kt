/*
 * Fetches the watch policy with sharePolicyVersion=1 and returns the raw body.
 */
package app.api

suspend fun watchPolicyFetch(service: ApiService): String {
    val url = "${service.baseUrl}/api/watch-policy?sharePolicyVersion=1"
    return service.execute(url, service.client) as String
}
