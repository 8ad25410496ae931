package app.player

import com.dramaswipe.app.data.model.Announcement

// The Kotlin bodies of the player screen's coroutines name the view model PlaybackViewModel.
typealias PlaybackViewModel = PlayerViewModel

// UiState is Java (its Java callers use the static masked copy); Kotlin callers copy it by name.
fun UiState.copy(
    accessAllowed: Boolean? = this.accessAllowed,
    title: String = this.title,
    description: String = this.description,
    chromeVisible: Boolean = this.chromeVisible,
    locked: Boolean = this.locked,
    playing: Boolean = this.playing,
    positionMs: Long = this.positionMs,
    durationMs: Long = this.durationMs,
    bufferedMs: Long = this.bufferedMs,
    speed: Float = this.speed,
    ratio: AspectRatio = this.ratio,
    favorite: Boolean = this.favorite,
    error: String? = this.error,
    notice: Announcement? = this.notice,
    related: List<*> = this.related,
    tab: Int = this.tab,
    menu: ControlKind? = this.menu,
): UiState = UiState(accessAllowed, title, description, chromeVisible, locked, playing, positionMs, durationMs, bufferedMs, speed, ratio, favorite, error, notice, related, tab, menu)
