package app.diagnostics

import java.util.UUID
import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Any failure other than cancellation ends the loop after being logged, so no further heartbeats
 * are sent.
 */
private suspend fun CoroutineScope.heartbeatLoop2(host: LifecycleScopeObserver) {
    try {
        // Waits once before the first heartbeat; the device id is read once and reused for every beat.
        delay(host.initialDelayProvider())
        val deviceId = host.deviceId()
        // isActive is checked before each beat, and delay also throws on cancellation.
        while (isActive) {
            // A fresh random detail on every beat, so no two heartbeats share one.
            host.reportTelemetry("heartbeat", UUID.randomUUID().toString(), deviceId)
            // The interval is read again after every beat, so a change takes effect from the next
            // wait.
            delay(host.intervalProvider())
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation still stops the loop instead of being logged as a failure.
        throw e
    } catch (e: Exception) {
        logFailure(e)
    }
}

/** The coroutine body LifecycleScopeObserver launches while the app is in the foreground. */
class TelemetryHeartbeatJob(
    private val host: LifecycleScopeObserver,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.heartbeatLoop2(host)
}

/** A telemetry call that failed; telemetry never reaches the user. */
internal fun logFailure(error: Exception) {
    // Only the exception's class name is logged, never its message.
    Log.w("Telemetry", "telemetry failed: ${error.javaClass.simpleName}")
}
