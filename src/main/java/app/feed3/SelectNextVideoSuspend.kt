/*
 * Maps the pager's current page to an item and, for a newly current video, resets per-video state
 * and asks the device repository whether it may play under the ad watch policy.
 */
package app.feed3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.diagnostics.AppGraph
import androidx.compose.foundation.pager.PagerState

// 同步分页位置；切换到新视频时重新检查是否可以播放。
suspend fun selectNextVideoSuspend(
    indexProvider: PagerState,
    state: UiState,
    graph: AppGraph,
    indexCounter: MutableIntState,
    currentIdFlow: MutableState<String?>,
    pendingFlow: MutableState<Any?>,
    resultFlow: MutableState<Boolean>,
    loadingFlow: MutableState<Any?>,
    canPlayFlow: MutableState<Boolean>,
    isDoneFlow: MutableState<Boolean>,
    errorFlow: MutableState<Boolean>
) {
    // Clamps the page, e.g. page 7 of 5 items gives 4; an empty list makes coerceIn throw.
    val nextIndex = indexProvider.currentPage.coerceIn(0, state.items.lastIndex)
    indexCounter.intValue = nextIndex
    val videoId = state.items[indexCounter.intValue].id
    if (currentIdFlow.value == videoId) {
        isDoneFlow.value = !canPlayFlow.value
        errorFlow.value = false
        return
    }

    pendingFlow.value = null
    resultFlow.value = false
    loadingFlow.value = null
    canPlayFlow.value = graph.deviceRepository.evaluateReturnPolicy(
        graph.adRepository.watchPolicy.value
    )
    // Only an allowed video is remembered, so a refused one is checked again.
    currentIdFlow.value = if (canPlayFlow.value) videoId else null
    isDoneFlow.value = !canPlayFlow.value
    errorFlow.value = false
}
