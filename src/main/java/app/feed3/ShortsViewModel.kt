package app.feed3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.PlaybackSession
import app.diagnostics.AnalyticsLogger
import app.diagnostics.AppGraph
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// 短视频页面状态：列表加载、当前选中视频与播放会话。
class ShortsViewModel(
    @JvmField val graph: AppGraph
) : ViewModel() {
    /**
     * Starts with an empty list and loading set, so the first screen shows a spinner.
     */
    @JvmField val state = MutableStateFlow(UiState(emptyList(), true, false, null, 0, null))
    /**
     * This read-only view is what the UI observes; writes go through state.
     */
    val uiState: StateFlow<UiState> = state.asStateFlow()
    /**
     * A null cursor means the next load starts from the beginning; load() sets it back to null.
     */
    var cursor: String? = null
    /**
     * Reset together with cursor in load().
     */
    var cycle = 0
    var loadJob: Job? = null
    @JvmField var started = false
    @JvmField var adLocked = false

    init {
        // Runs for the view model's lifetime and is cancelled with viewModelScope.
        viewModelScope.launch {
            NoticeSyncTask(this@ShortsViewModel).run()
        }
    }

    fun startLoading() {
        // No cursor means the list is loaded from the start instead of continuing.
        val fullReload = cursor == null
        while (true) {
            val previous = state.value
            // Retry until the compare-and-set succeeds so a concurrent update to the state is not
            // overwritten.
            if (state.compareAndSet(previous, previous.copy(loading = true, error = null))) {
                break
            }
        }
        // ensureLoaded checks this reference to tell whether a load is still running.
        loadJob = viewModelScope.launch {
            LoadFeedPageTask(this@ShortsViewModel, fullReload).run()
        }
    }

    /**
     * Does nothing while a load is flagged or running, so calling it repeatedly is harmless.
     */
    fun ensureLoaded() {
        val currentState = state.value
        // Skips a new load while one is flagged or its job is still active, so loads never
        // overlap.
        if (!currentState.loading && (loadJob == null || loadJob?.isActive == false)) {
            startLoading()
        }
    }

    suspend fun loadVideoAt(index: Int): PlaybackSession? {
        // An index outside the list or a refused session returns null without changing the
        // selection.
        val target = state.value.items.getOrNull(index) ?: return null
        // The policy is read at call time. A null session ends here, before the selection changes.
        val session = graph.deviceRepository.startPlaybackSession(
            item = target,
            policy = graph.adRepository.watchPolicy.value
        ) ?: return null

        while (true) {
            val previous = state.value
            // The selection moves only after a session exists, so it never points at a video that
            // failed to start.
            if (state.compareAndSet(previous, previous.copy(selectedIndex = index))) {
                break
            }
        }

        // Reporting runs in its own coroutine so the caller gets the session without waiting on
        // telemetry.
        viewModelScope.launch {
            graph.apiService.reportEvent("view", graph.deviceRepository.ensureDeviceId(), target.id, "")
            AnalyticsLogger.instance.log(
                "playback",
                Pair("id", target.id),
                Pair("from", "short")
            )
        }
        return session
    }

    fun load(keepItems: Boolean) {
        // The running load is cancelled first so its results cannot land after the reset.
        loadJob?.cancel(null)
        // Cleared after the cancel, so startLoading sees no cursor and the new load replaces the
        // list.
        cursor = null
        cycle = 0

        while (true) {
            val previous = state.value
            // With keepItems false the list empties at once. Either way the following load is a
            // full reload, because cursor is null.
            if (state.compareAndSet(
                    previous,
                    previous.copy(
                        items = if (keepItems) previous.items else emptyList(),
                        error = null
                    )
                )
            ) {
                break
            }
        }

        // Always reloads; with keepItems the old list stays visible until new data arrives.
        startLoading()
    }
}
