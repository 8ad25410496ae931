package app.feed3

import com.dramaswipe.app.data.model.Announcement
import com.dramaswipe.app.data.model.VideoItem

// UiState is Java (its Java callers use the static masked copy); Kotlin callers copy it by name.
fun UiState.copy(
    items: List<VideoItem> = this.items,
    loading: Boolean = this.loading,
    refreshing: Boolean = this.refreshing,
    error: String? = this.error,
    selectedIndex: Int = this.selectedIndex,
    notice: Announcement? = this.notice,
): UiState = UiState(items, loading, refreshing, error, selectedIndex, notice)
