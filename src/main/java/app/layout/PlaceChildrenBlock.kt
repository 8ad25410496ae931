/*
 * Places each measured child of a box-like layout within a container whose size comes from the two
 * IntRefs. Those refs are read only when placement runs, so they must hold the final width and
 * height by then. Child i is paired with measurable i, so both collections must keep the same
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import androidx.compose.foundation.layout.BoxChildDataNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

class PlaceChildrenBlock(
    private val placeables: Array<Placeable>,
    private val measurables: List<Measurable>,
    private val layoutDirectionSource: MeasureScope,
    private val widthSize: Ref.IntRef,
    private val heightSize: Ref.IntRef,
    private val placementAlignment: Alignment,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEachIndexed { index, placeable ->
            with(scope) {
                // A child's own alignment from its BoxChildDataNode parent data overrides the
                // default. For example, Center with a 40x20 child in a 100x60 box places it at
                // (30, 20), and the layout direction mirrors start and end alignments.
                placeable.place(
                    ((measurables[index].parentData as? BoxChildDataNode)?.alignment ?: placementAlignment).align(
                        IntSize(placeable.width, placeable.height),
                        IntSize(widthSize.element, heightSize.element),
                        layoutDirectionSource.layoutDirection,
                    ),
                )
            }
        }
    }
}
