package app.layout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

/**
 * Placement lambda for a measured layout; width and height are read at placement time from the
 * refs, so later measure updates are seen.
 */
class PlaceChildrenBlock(
    private val placeables: Array<Placeable>,
    private val measurables: List<Measurable>,
    private val layoutDirectionSource: MeasureScope,
    private val widthSize: Ref.IntRef,
    private val heightSize: Ref.IntRef,
    private val placementAlignment: PlacementAlignment,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // placeables and measurables are paired by index and must have the same order and length.
        placeables.forEachIndexed { index, placeable ->
            PullToRefreshState.placeChild(
                scope = scope,
                placeable = placeable,
                measurable = measurables[index],
                layoutDirection = layoutDirectionSource.layoutDirection,
                containerWidth = widthSize.element,
                containerHeight = heightSize.element,
                alignment = placementAlignment.alignment,
            )
        }
    }
}
