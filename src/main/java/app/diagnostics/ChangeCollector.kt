package app.diagnostics

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the block's result only while enabled.
 */

internal suspend fun FlowCollector<Any?>.changeCollector(enabled: Boolean, value: suspend () -> Any?) {
    // When disabled, the block is never invoked, so its side effects are skipped too.
    if (!enabled) return
    emit(value())
}
