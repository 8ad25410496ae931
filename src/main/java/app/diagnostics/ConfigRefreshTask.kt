/*
 * Drains config revision events from the channel until it is closed or the store reports disabled,
 * reloading config for each event that is forced or carries a revision other than the store's
 * current one. Each reload outcome is written to the shared failed flag, which other loops read,
 * and only a successful reload advances the store's revision.
 */
package app.diagnostics

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref

/**
 * Refreshes config when events request it.
 */
class ConfigRefreshTask(
    private val events: Channel<ConfigRevision>,
    private val syncStore: LiveConfigSource,
    private val failed: Ref.BooleanRef
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val pending = events.iterator()
        while (pending.hasNext()) {
            val revision = pending.next()

            if (!syncStore.enabled()) break

            val latest = revision.revision
            // Only a forced event reloads a revision the store already holds.
            if (!revision.force && latest == syncStore.revision) continue

            var refreshed = false
            try {
                refreshed = syncStore.configApi.reload()
            } catch (exception: CancellationException) {
                // Rethrown so that coroutine cancellation still stops this loop instead of
                // counting as a failed refresh.
                throw exception
            } catch (exception: Exception) {
                // A failed fetch counts as an unsuccessful refresh
            }
            // The flag records whether the last refresh failed
            failed.element = !refreshed
            DiagnosticsStore.logEvent(
                "config.refresh",
                "revision" to revision.revision,
                "force" to revision.force,
                "success" to !failed.element
            )

            if (!failed.element) {
                syncStore.revision = revision.revision
            }
        }
    }
}
