package app.share

import app.diagnostics.elapsedRealtime
import com.dramaswipe.app.DramaSwipeApp
import kotlinx.coroutines.launch

/**
 * The app went to the background: the departure goes to the journal at once (a killed process
 * still has it) and to the row in the app scope.
 */
class BackgroundListener(private val app: DramaSwipeApp, private val foreground: ForegroundListener) {
    fun onBackground() {
        // Taken once, so the field, the journal and the saved row all carry the same departure
        // time.
        val left = elapsedRealtime()
        // Set before anything is launched, so a quick return already sees this departure.
        foreground.departedAtMs = left
        val graph = app.appGraph()
        // This call is made directly, before the async save, so the journal has the departure even
        // if the process dies first.
        graph.deviceRepository.journalDeparture(left)
        graph.appScope.launch { saveDepartureJob(app, left) }
    }
}
