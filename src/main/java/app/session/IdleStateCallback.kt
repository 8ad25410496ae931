package app.session

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Receives whether no activity is resumed (the app is covered, e.g. by the share picker). */
class IdleStateCallback : (Boolean) -> Unit {
    /**
     * Starts false: nothing counts as covered until the first report.
     */
    private val pausedState = MutableStateFlow(false)
    val paused: StateFlow<Boolean> = pausedState.asStateFlow()

    /**
     * Only the latest value is kept; repeating the same value does not re-emit.
     */
    override fun invoke(paused: Boolean) {
        pausedState.value = paused
    }
}
