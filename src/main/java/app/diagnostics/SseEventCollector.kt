package app.diagnostics

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Takes the config stream's lines (`data: REVISION` events and `:` keep-alives): the first one of a
 * connection marks the stream connected and resets the back-off to 1 s, every one stamps the last
 * event, and a revision other than the last seen is sent on for a refresh.
 */
class SseEventCollector(
    private val firstEvent: Ref.BooleanRef,
    private val revision: Ref.ObjectRef<String>,
    private val connected: Ref.BooleanRef,
    private val lastEventAt: Ref.LongRef,
    @Suppress("UNUSED_PARAMETER") store: LiveConfigSource,
    @Suppress("UNUSED_PARAMETER") retry: Ref.BooleanRef,
    @Suppress("UNUSED_PARAMETER") failed: Ref.BooleanRef,
    private val events: Channel<ConfigRevision>,
    private val delayMs: Ref.LongRef
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (firstEvent.element) {
            firstEvent.element = false
            connected.element = true
            delayMs.element = 1_000L
        }
        lastEventAt.element = elapsedRealtime()
        // Keep-alives and other lines still stamp activity above, but they never request a
        // refresh.
        if (!value.startsWith("data:")) return
        // For example, "data: abc " gives "abc".
        val latest = value.removePrefix("data:").trim()
        // A revision equal to the last one seen, such as one repeated after a reconnect, is not
        // sent again.
        if (latest != revision.element) {
            revision.element = latest
            // trySend never suspends the stream reader.
            events.trySend(ConfigRevision(latest, force = false))
        }
    }
}
