package app.feed3

import app.api.HttpException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Loads the page after owner's cursor and cycle. On success it stores the new cursor and cycle.
 */
class LoadFeedPageTask(
    private val owner: ShortsViewModel,
    private val forceRefresh: Boolean,
) {
    suspend fun run() {
        val result = try {
            Result.success(owner.graph.adRepository.fetchPage(owner.cursor, owner.cycle))
        } catch (e: CancellationException) {
            // Rethrown so a cancelled load leaves the state untouched instead of showing as an
            // error.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        result.fold(
            onSuccess = { page ->
                owner.cursor = page.cursor
                owner.cycle = page.cycle
                owner.state.update {
                    // forceRefresh replaces the list, otherwise the page is appended. The
                    // empty-content message appears only on a refresh that returns no videos.
                    it.copy(
                        loading = false,
                        refreshing = false,
                        error = if (forceRefresh && page.videos.isEmpty()) "这里还没有内容" else null,
                        items = if (forceRefresh) page.videos else it.items + page.videos,
                    )
                }
            },
            onFailure = { error ->
                owner.state.update {
                    // On failure the items, cursor and cycle keep their values, so a retry
                    // continues from the same place.
                    it.copy(
                        loading = false,
                        refreshing = false,
                        error = if (error is HttpException) "服务器连接失败，请检查网络后重试。" else (error.message ?: "加载失败"),
                    )
                }
            },
        )
    }
}
