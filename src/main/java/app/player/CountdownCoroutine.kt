/*
 * Counts the state down by one each second until it reaches zero, then sets finished; the graph is
 * marked initialized first.
 */
package app.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.diagnostics.AppGraph

internal suspend fun AppGraph.countdownCoroutine(remainingSeconds: MutableIntState, finished: MutableState<Boolean>): Unit {
    initialized = true
    // At zero or below, no delay runs and finished is set at once.
    while (remainingSeconds.intValue > 0) {
        kotlinx.coroutines.delay(1_000)
        remainingSeconds.intValue = remainingSeconds.intValue - 1
    }
    finished.value = true
}
