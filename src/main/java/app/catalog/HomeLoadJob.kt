package app.catalog

import app.api.HomePage
import app.storage.CachedBodyEntity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

internal suspend fun HomeRepository.homeLoadJob(sectionKey: String, search: String, tagCategoryIds: List<String>?): HomePage {
    val loaded: Result<HomePage> = try {
        val json = Dispatchers.IO {
            api.fetchVideoList(sectionKey, tagCategoryIds, search)
        }

        val parsed = api.parseHome(json)

        // Tag-filtered pages are never cached, since the "home:" key does not include the tags.
        if (tagCategoryIds == null) {
            cache.put(CachedBodyEntity("home:$sectionKey", json, System.currentTimeMillis() / 1000))
            cache.trimStale()
        }

        Result.success(parsed)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    // Success returns directly; failures of tagged requests rethrow, and untagged ones try a
    // cached copy no older than seven days.
    val cause = loaded.exceptionOrNull() ?: return loaded.getOrThrow()
    if (tagCategoryIds != null) throw cause
    // Untagged pages fall back to the cached copy.
    return loadHomePage(sectionKey) ?: throw cause
}
