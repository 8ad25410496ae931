/*
 * Returns the categories response text as-is, without parsing.
 */
package app.api

/** /api/categories */
suspend fun ApiClient.fetchCategories(): String {
    val url = baseUrl + "/api/categories"
    return execute(url, client)
}
