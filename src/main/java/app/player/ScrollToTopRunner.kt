package app.player

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

/**
 * Example: at value 840 the scroll is by -840 px and ends at 0. At 0 nothing moves.
 */
internal object ScrollToTopRunner {
    /**
     * Offset is the negated current value, so the target lands at zero.
     */
    suspend fun scrollToTop(scrollState: ScrollState) {
        // Animates back to the start position.
        scrollState.animateScrollBy(0f - scrollState.value, spring())
    }
}
