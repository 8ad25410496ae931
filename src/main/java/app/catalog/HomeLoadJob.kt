package app.catalog

import app.api.HomePage
import app.storage.CachedBodyEntity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

internal suspend fun HomeRepository.homeLoadJob(sectionKey: String, shuffle: String, videoIds: List<String>?): HomePage {
    val loaded: Result<HomePage> = try {
        val json = Dispatchers.IO {
            api.fetchVideoList(sectionKey, videoIds, shuffle)
        }

        val parsed = api.parseHome(json)

        // Id-chunk pages are never cached, since the "home:" key does not include the ids.
        if (videoIds == null) {
            cache.put(CachedBodyEntity("home:$sectionKey", json, System.currentTimeMillis() / 1000))
            cache.trimStale()
        }

        Result.success(parsed)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    // Success returns directly; failures of id-chunk requests rethrow, and first ones try a
    // cached copy no older than seven days.
    val cause = loaded.exceptionOrNull() ?: return loaded.getOrThrow()
    if (videoIds != null) throw cause
    // First pages fall back to the cached copy.
    return loadHomePage(sectionKey) ?: throw cause
}
