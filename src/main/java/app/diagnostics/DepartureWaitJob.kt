/*
 * Flow collector helpers. departureWait logs the sibling share state, then emits true at once if
 * the sibling shows a different attempt or a recorded departure time. If the picker is
 * backgrounded it emits nothing; otherwise it emits false after ten seconds. The other two helpers
 * apply a transform and emit its result.
 */
package app.diagnostics

import app.storage.LocalStateEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Boolean>.departureWait(
    arg: String,
    value: Pair<LocalStateEntity?, Boolean>,
) {
    val (siblingState, pickerBackgrounded) = value
    DiagnosticsStore.logEvent(
        "wechat.departure_wait",
        Pair("pickerPaused", pickerBackgrounded),
        Pair("sameAttempt", siblingState?.pendingShareId == arg),
        Pair("departureMs", siblingState?.pendingShareLeft),
    )
    when {
        // A different attempt or a recorded departure time counts as departed.
        siblingState != null && (siblingState.pendingShareId != arg || siblingState.pendingShareLeft > 0) -> emit(true)
        // While the picker is backgrounded, this input emits no value at all.
        pickerBackgrounded -> Unit
        else -> {
            delay(10_000L)
            DiagnosticsStore.logEvent("wechat.departure_timeout")
            emit(false)
        }
    }
}

private suspend fun FlowCollector<Any?>.transformEmit(
    transform: suspend (Any?) -> Any?,
    value: Any?,
) {
    emit(transform(value))
}

private suspend fun FlowCollector<Any?>.transformPair(
    transform: suspend (Any?, Any?) -> Any?,
    value: Array<Any?>,
) {
    emit(transform(value[0], value[1]))
}
