/*
 * Runs the config stream by launching a refresh consumer and a heartbeat on the given scope, which
 * share this method's conflated event channel and its Ref cells for connected, failed and revision
 * state. It then reconnects the stream in a loop while the scope is active and the store is
 * enabled, collecting each connection with an SseEventCollector under a timeout. After each
 * connection ends, connected is cleared and the loop backs off with jitter. Closing the channel on
 * exit ends the refresh consumer's iteration.
 */
package app.diagnostics

import app.util.Durations
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlin.time.DurationUnit

/**
 * Maintains the config SSE stream and pushes config events.
 */
class SseConnector(
    private val syncStore: LiveConfigSource,
    private val refreshOnStart: Boolean
) {
    @OptIn(FlowPreview::class)
    suspend operator fun invoke(scope: CoroutineScope) {
        // Conflated, so a burst of requests collapses into the newest one and trySend succeeds
        // without suspending while the channel is open.
        val events = Channel<ConfigRevision>(Channel.CONFLATED)
        val connected = Ref.BooleanRef()
        val failed = Ref.BooleanRef()
        val revision = Ref.ObjectRef<String>().apply { element = syncStore.revision }
        if (refreshOnStart) {
            events.trySend(ConfigRevision(revision.element, force = true))
        }

        scope.launch { ConfigRefreshTask(events, syncStore, failed).invoke(this) }
        scope.launch { HeartbeatLoop(syncStore, connected, failed, events, revision).invoke(this) }

        try {
            // Backoff starts at one second and doubles after each disconnect, capped at 30
            // seconds: 1000, 2000, 4000, 8000, 16000, then 30000.
            val delayMs = Ref.LongRef().apply { element = 1_000L }
            val retry = Ref.BooleanRef().apply { element = refreshOnStart }
            while (scope.isActive && syncStore.enabled()) {
                val firstEvent = Ref.BooleanRef().apply { element = true }
                val lastEventAt = Ref.LongRef()
                try {
                    syncStore.source()
                        .timeout(Durations.of(DurationUnit.SECONDS))
                        .collect(
                            SseEventCollector(
                                firstEvent,
                                revision,
                                connected,
                                lastEventAt,
                                syncStore,
                                retry,
                                failed,
                                events,
                                delayMs
                            )
                        )
                } catch (exception: TimeoutCancellationException) {
                    // A silent stream is reconnected without logging
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    DiagnosticsStore.logError("config.sse_failed", exception)
                }

                connected.element = false
                // When retry is false, a forced refresh is queued; retry then becomes true, so
                // this happens only on the first disconnect and only if refreshOnStart was false.
                if (!retry.element) {
                    events.trySend(ConfigRevision(revision.element, force = true))
                }
                retry.element = true

                // Back off with jitter before reconnecting
                val backoff = delayMs.element
                // The wait is drawn from 80% to 100% of the backoff; for example, 1000 ms gives a
                // wait between 800 and 1000 ms inclusive.
                delay(Random.nextLong(4 * backoff / 5, backoff + 1L))
                delayMs.element = (delayMs.element * 2).coerceAtMost(30_000L)
            }
        } finally {
            // Running in finally means cancellation also closes the channel, which ends
            // ConfigRefreshTask's hasNext loop.
            events.close()
        }
    }
}
