package app.feed2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

/**
 * Each call starts a fresh empty list, so items loaded by an earlier collection are never carried
 * over.
 */
suspend fun collectItemsAction(graph: InteractionSource, cache: MutableState<Boolean>) {
    val loaded = mutableListOf<PressInteraction.Press>()
    graph.interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press -> loaded.add(interaction)
            is PressInteraction.Release -> loaded.remove(interaction.press)
            is PressInteraction.Cancel -> loaded.remove(interaction.press)
        }
        cache.value = loaded.isNotEmpty()
    }
}
