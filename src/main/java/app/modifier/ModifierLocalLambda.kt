/*
 * Runs one of two callbacks on a BackwardsCompatNode, chosen by kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.modifier

import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.node.BackwardsCompatNode

class ModifierLocalLambda(
    private val owner: BackwardsCompatNode,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 refreshes draw-cache reads. Any other value casts the node's element to
        // ModifierLocalConsumer, which throws if it is not one.
        when (kind) {
            0 -> owner.onDrawCacheReadsChanged()
            else -> (owner.element as ModifierLocalConsumer).onModifierLocalsUpdated(owner)
        }
    }
}
