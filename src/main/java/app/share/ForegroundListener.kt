package app.share

import app.diagnostics.elapsedRealtime
import com.dramaswipe.app.DramaSwipeApp
import kotlinx.coroutines.launch

/** The app came to the foreground: settles a pending share (membershipSyncJob) in the app scope. */
class ForegroundListener(private val app: DramaSwipeApp, private val processStartMs: Long) {
    /** Elapsed time the app last went to the background, set by BackgroundListener; 0 before that. */
    @Volatile
    var departedAtMs: Long = 0L

    /** firstStart: the process's first activity start, when the live watch policy isn't loaded yet. */
    fun onForeground(firstStart: Boolean) {
        // The return time is taken here rather than inside the job, so the job's start delay
        // doesn't count as time away.
        val returnedAtMs = elapsedRealtime()
        // Read once from the volatile field; the job sees a fixed value, which is 0 if the app
        // never went to the background.
        val departed = departedAtMs
        app.appGraph().appScope.launch { membershipSyncJob(app, processStartMs, firstStart, departed, returnedAtMs) }
    }
}
