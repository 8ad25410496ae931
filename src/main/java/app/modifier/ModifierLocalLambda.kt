package app.modifier

import androidx.compose.ui.modifier.ModifierLocalConsumer

class ModifierLocalLambda(
    private val owner: ModifierNode,
    private val kind: Int,
) : () -> Unit {
    /**
     * kind 0 refreshes the cache; any other value notifies the element, which must be a
     * ModifierLocalConsumer.
     */
    override fun invoke() {
        when (kind) {
            0 -> owner.updateCache()
            else -> (owner.element as ModifierLocalConsumer).onModifierLocalsUpdated(owner)
        }
    }
}
