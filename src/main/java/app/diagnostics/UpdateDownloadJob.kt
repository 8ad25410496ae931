package app.diagnostics

import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.updateDownloadJob(host: LifecycleScopeObserver) {
    try {
        host.fetchFunction("update_download", UUID.randomUUID().toString(), host.repository())
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates; any other failure is only logged and never reaches
        // the caller.
        throw e
    } catch (e: Exception) {
        logFailure(e)
    }
}
