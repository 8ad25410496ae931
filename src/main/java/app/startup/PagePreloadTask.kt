package app.startup

import androidx.compose.runtime.MutableState
import app.feed3.ShortsViewModel
import app.feed3.UiState

class PagePreloadTask(
    private val pager: ShortsViewModel,
    private val state: MutableState<UiState>
) {

    suspend fun run(index: Int): Any? {
        val total = state.value.items.size
        // Close to the end of the list: load more items first
        if (index >= total - 2) pager.ensureLoaded()
        return pager.loadVideoAt(index)
    }
}
