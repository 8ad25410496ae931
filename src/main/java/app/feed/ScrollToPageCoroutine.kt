package app.feed

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The coroutine a tab click launches: animates the pager to [page]. */
class ScrollToPageCoroutine(
    private val pagerState: PagerState,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Suspends until the pager animation ends or is cancelled.
        val body: suspend CoroutineScope.() -> Unit = { pagerState.animateScrollToPage(page) }
        // Returns COROUTINE_SUSPENDED while the animation runs; completion is resumed when it
        // ends.
        return body.startCoroutineUninterceptedOrReturn(scope, completion)
    }
}
