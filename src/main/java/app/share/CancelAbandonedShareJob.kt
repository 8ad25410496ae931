/*
 * Suspending wrapper that asks the device repository to cancel the unopened share with this id.
 */
package app.share

import android.util.Log
import com.dramaswipe.app.DramaSwipeApp
import java.util.concurrent.CancellationException

/** Cancels an abandoned pending share; failures are only logged. */
internal suspend fun cancelAbandonedShareJob(env: DramaSwipeApp, shareId: String) {
    try {
        env.appGraph().deviceRepository.cancelUnopened(shareId)
    } catch (cancellation: CancellationException) {
        // Rethrown so the calling coroutine still stops when it is cancelled.
        throw cancellation
    } catch (failure: Exception) {
        Log.w("ShareFlow", "Cannot cancel abandoned share", failure)
    }
}
