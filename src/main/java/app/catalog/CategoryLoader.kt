/*
 * Loads the categories document from the repository cache, parses it through the api and publishes
 * it to the repository state. The stored-categories flag is set before the state value.
 */
package app.catalog

import app.api.HttpException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class CategoryLoader(
    private val repository: HomeRepository
) {
    // Cancellation is passed on; any other failure is returned as a failed result.
    suspend fun invoke(scope: CoroutineScope) = try {
        // A cache miss is thrown as an HttpException, so it becomes a failed Result in the same
        // way as a parse error.
        val cached = repository.cache.lookup("categories")
            ?: throw HttpException("分类尚未缓存", null)
        val document = repository.api.parseCategories(cached.payload)
        repository.storedCategoriesPublished.value = true
        repository.categoriesState.value = document
        Result.success(document)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
