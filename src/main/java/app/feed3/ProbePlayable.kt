/*
 * Runs AllLoadedCheck on the ad repository, wrapping the outcome in a Result.
 */
package app.feed3

import java.util.concurrent.CancellationException

// 检查失败时只生成失败结果，不向外抛出（取消除外）。
suspend fun probePlayable(viewModel: ShortsViewModel) {
    try {
        Result.success(app.catalog.AllLoadedCheck(viewModel.graph.adRepository))
    } catch (throwable: CancellationException) {
        // Rethrown so cancellation still stops the caller.
        throw throwable
    } catch (throwable: Exception) {
        Result.failure<Boolean>(throwable)
    }
}
