package app.diagnostics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

/**
 * Periodically requests a forced config refresh while the stream is down
 * or the last refresh failed.
 */
class HeartbeatLoop(
    private val syncStore: LiveConfigSource,
    private val connected: Ref.BooleanRef,
    private val failed: Ref.BooleanRef,
    private val eventChannel: Channel<ConfigRevision>,
    private val revisionHolder: Ref.ObjectRef<String>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive && syncStore.enabled()) {
            delay(30_000L)
            // Skips while connected is set and failed is clear, so it only requests when
            // connected is clear or failed is set.
            if (!syncStore.enabled() || (connected.element && !failed.element)) continue
            // trySend on a conflated channel replaces any queued revision instead of suspending.
            eventChannel.trySend(ConfigRevision(revisionHolder.element, force = true))
        }
    }
}
