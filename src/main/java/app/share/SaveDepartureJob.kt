package app.share

import android.util.Log
import app.diagnostics.DiagnosticsStore
import com.dramaswipe.app.DramaSwipeApp
import java.util.concurrent.CancellationException

/**
 * Saves the foreground departure time. Cancellation is rethrown; other
 * failures are only logged.
 */
internal suspend fun saveDepartureJob(env: DramaSwipeApp, left: Long) {
    try {
        env.appGraph().deviceRepository.recordCallbackElapsed(left)
    } catch (cancellation: CancellationException) {
        // Cancellation must propagate to the coroutine, not be swallowed by the catch below.
        throw cancellation
    } catch (failure: Exception) {
        // The departure time is lost on failure; nothing retries it.
        DiagnosticsStore.logError("departure.room_failed", failure)
        Log.w("ShareFlow", "Cannot save foreground departure", failure)
    }
}
