package app.diagnostics

import app.api.ApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Pushes eligible items to the item endpoint.
 */
class DiagnosticsUploadTask(
    private val api: ApiService
) {
    suspend operator fun invoke() {
        // Runs until the channel is closed. Each signal received starts one pass.
        val events = DiagnosticsStore.eventChannel.iterator()
        while (events.hasNext()) {
            events.next()
            // Waits 2 s after each signal before reading pending items.
            delay(2_000L)

            // Reset each pass, so any number of failures schedules just one retry.
            var retry = false
            // Pending items are read on the same writer dispatcher that deletes them.
            val items: List<JSONObject> = withContext(DiagnosticsStore.writerDispatcher) {
                (LoadPendingSnapshots(2, null) as suspend CoroutineScope.() -> List<JSONObject>)(this)
            }
            for (report in items) {
                // Every item must carry an id and a sequence.
                val id = report.getString("id")
                val sequence = report.getInt("sequence")

                // Dirty Check: Does the store already have this exact sequence?
                val storedSeq = DiagnosticsStore.uploadedSequences[id]
                // An item whose sequence matches the last pushed one is skipped, so unchanged
                // items are not resent.
                if (storedSeq == sequence) continue

                try {
                    api.updateShareFlow(id, report)
                    // The sequence is recorded in memory and then saved only after a successful
                    // update, so a failed item is resent on the next pass.
                    DiagnosticsStore.uploadedSequences[id] = sequence
                    // The snapshot for this id and sequence is deleted only after the push
                    // succeeded.
                    withContext(DiagnosticsStore.writerDispatcher) {
                        (DeleteSnapshot(id, sequence, null) as suspend CoroutineScope.() -> Unit)(this)
                    }
                } catch (exception: CancellationException) {
                    // Rethrown so that stopping the task is not counted as a failed push.
                    throw exception
                } catch (exception: Exception) {
                    retry = true
                }
            }
            if (retry) {
                // After any failure, waits 30 s and then signals another pass.
                delay(30_000L)
                // Request another pass after a failed push
                DiagnosticsStore.eventChannel.trySend(Unit)
            }
        }
    }
}
