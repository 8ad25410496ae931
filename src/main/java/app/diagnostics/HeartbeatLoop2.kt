package app.diagnostics

import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Any failure other than cancellation ends the loop after being logged, so no further heartbeats
 * are sent.
 */
private suspend fun CoroutineScope.heartbeatLoop2(host: LifecycleScopeObserver) {
    try {
        // Waits once before the first heartbeat; the tag is read once and reused for every beat.
        delay(host.elapsedSource())
        val tag = host.repository()
        while (isActive) {
            host.fetchFunction("heartbeat", UUID.randomUUID().toString(), tag)
            delay(host.nowSource())
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation still stops the loop instead of being logged as a failure.
        throw e
    } catch (e: Exception) {
        logFailure(e)
    }
}
