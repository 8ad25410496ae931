/*
 * Makes one auto-advance step: if every condition holds, it waits five seconds and moves the pager
 * on one page, unless a scroll is running by then. The conditions are read only before the wait.
 */
package app.feed

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay

class AutoScrollLoop(
    private val pages: List<Any>,
    private val autoScrollEnabled: Boolean,
    private val resumed: Boolean,
    private val accessibilityManager: AccessibilityManager,
    private val pager: PagerState,
    private val draggedState: State<Boolean>,
    private val lifecycleState: State<Lifecycle.State>,
) {
    suspend fun run() {
        if (
            pages.size > 1 &&
            autoScrollEnabled &&
            !draggedState.value &&
            lifecycleState.value == Lifecycle.State.RESUMED &&
            resumed &&
            !accessibilityManager.isTouchExplorationEnabled
        ) {
            delay(5_000)
            if (!pager.isScrollInProgress) {
                // Wraps around at the end: with 3 pages, page 2 goes to (2 + 1) % 3 = 0.
                pager.animateScrollToPage((pager.currentPage + 1) % pages.size)
            }
        }
    }
}
