package app.player

import H.d0_2
import H.h0_2
import app.diagnostics.AppGraph

private suspend fun AppGraph.countdownCoroutine(remainingSeconds: h0_2, finished: d0_2): Unit {
    initialized = true
    // Decrements once per second; zero or negative input sets finished without delay.
    while (remainingSeconds.j() > 0) {
        kotlinx.coroutines.delay(1_000)
        remainingSeconds.k(remainingSeconds.j() - 1)
    }
    finished.value = true
}
