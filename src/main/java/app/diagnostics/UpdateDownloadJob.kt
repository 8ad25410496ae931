/*
 * Reports an update-download telemetry event with a fresh random UUID and the device id. It is
 * wrapped as a suspend function object that runs in a coroutine scope.
 */
package app.diagnostics

import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.updateDownloadJob(host: LifecycleScopeObserver) {
    try {
        host.reportTelemetry("update_download", UUID.randomUUID().toString(), host.deviceId())
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops; any other exception is only
        // logged and swallowed.
        throw e
    } catch (e: Exception) {
        logFailure(e)
    }
}

/** The coroutine body of LifecycleScopeObserver.recordUpdateDownload. */
class UpdateDownloadJob(
    private val host: LifecycleScopeObserver,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.updateDownloadJob(host)
}
