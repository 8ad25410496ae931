/*
 * Calls the repository's canWatch once; cancellation is rethrown so the coroutine still stops, and
 * other failures are dropped.
 */
package app.feed

import java.util.concurrent.CancellationException

class RefreshLoader(private val viewModel: FeedViewModel) {
    suspend fun run() {
        try {
            viewModel.graph.adRepository.canWatch()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // 失败时忽略，不做处理。
        }
    }
}
