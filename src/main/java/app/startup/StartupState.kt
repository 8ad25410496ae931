package app.startup

import com.dramaswipe.app.data.model.Announcement
import com.dramaswipe.app.data.model.AppRelease

/** The startup screen's state: [LoadingState], [FailedState] or [Ready]. */
interface StartupState {
    /** Bootstrap finished; the main screen shows. */
    data object Ready : StartupState
}

/** [UiState.copy] with named fields, for the Kotlin tasks. */
fun UiState.copy(startup: StartupState = this.startup, notice: Announcement? = this.notice, release: AppRelease = this.release) =
    UiState(startup, notice, release)
