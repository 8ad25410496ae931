package app.feed2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

/**
 * Collects the press interactions of [interactionSource] and writes into [pressed] whether any press
 * is still open. Each call starts a fresh empty list, so presses seen by an earlier collection are
 * never carried over.
 */
suspend fun collectPressedState(interactionSource: InteractionSource, pressed: MutableState<Boolean>) {
    // This is a list rather than one flag, so overlapping presses keep pressed true until the last
    // one is released or cancelled.
    val presses = mutableListOf<PressInteraction.Press>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press -> presses.add(interaction)
            is PressInteraction.Release -> presses.remove(interaction.press)
            is PressInteraction.Cancel -> presses.remove(interaction.press)
        }
        // Written after every interaction. Kinds that are not matched leave the list as it is but
        // still rewrite the same value.
        pressed.value = presses.isNotEmpty()
    }
}
