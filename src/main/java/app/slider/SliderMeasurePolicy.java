/*
 * Lays out a slider from two children tagged with layout ids, or, for any classId other than 0,
 * fills the maximum constraints and hands placement to a MeasureBlock. In the slider branch it
 * finds and measures the THUMB child first. It then measures the TRACK child in the space the
 * thumb leaves, and writes the resulting sizes back into the shared SliderState. It turns the
 * slider value into a pixel offset along the track. Finally it passes the measured parts, offsets
 * and vertical positions to SliderPlacement.
 */
package app.slider;

import androidx.compose.material3.SliderState;
import androidx.compose.ui.layout.LayoutIdParentData;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class SliderMeasurePolicy implements layout.MeasurePolicy {
    /**
     * 0 selects the slider layout, and any other value selects the full-size layout.
     */
    public final int classId;
    /**
     * A SliderState in the slider branch, where it is both read and written during measure.
     */
    public final Object state;

    public SliderMeasurePolicy(int classId, Object state) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long constraints) {
        switch (this.classId) {
            case 0:
                Measurable thumbMeasurable = null;
                // The first child with LayoutIdParentData whose layoutId is SliderPart.THUMB wins.
                // Children without LayoutIdParentData are skipped, not rejected.
                for (Object element : list) {
                    Object parentData = ((Measurable) element).getParentData();
                    LayoutIdParentData sliderParentData = parentData instanceof LayoutIdParentData ? (LayoutIdParentData) parentData : null;
                    if (sliderParentData != null ? sliderParentData.getLayoutId() == SliderPart.THUMB : false) {
                        thumbMeasurable = (Measurable) element;
                        break;
                    }
                }
                if (thumbMeasurable != null) {
                    // The thumb gets the incoming constraints unchanged. Its width then limits the
                    // space left for the track.
                    Placeable thumb = thumbMeasurable.measure(constraints);
                    Measurable trackMeasurable = null;
                    // The search works like the THUMB search: the first child tagged TRACK wins.
                    for (Object trackElement : list) {
                        Object trackParentData = ((Measurable) trackElement).getParentData();
                        LayoutIdParentData trackSliderParentData = trackParentData instanceof LayoutIdParentData ? (LayoutIdParentData) trackParentData : null;
                        if (trackSliderParentData != null ? trackSliderParentData.getLayoutId() == SliderPart.TRACK : false) {
                            trackMeasurable = (Measurable) trackElement;
                            break;
                        }
                    }
                    if (trackMeasurable != null) {
                        // The track is measured in the width left beside the thumb.
                        Placeable track = trackMeasurable.measure(units.ConstraintsUtils.constrain(runtime.Pairs.limit(-thumb.getWidth(), 0, constraints), 0, 0, 0, 0, 11));
                        int trackWidth = track.getWidth();
                        int thumbWidth = thumb.getWidth();
                        // The layout width covers the track plus one thumb width, for example 300
                        // + 20 = 320.
                        int totalWidth = trackWidth + thumbWidth;
                        // The height is the taller of the two parts, so both can be centred inside
                        // it.
                        int height = Math.max(track.getHeight(), thumb.getHeight());
                        float trackHeight = track.getHeight();
                        SliderState sliderState = (SliderState) this.state;
                        // thumbSize is set from the track's height, and trackSize from the
                        // combined width. SliderOffsetUpdate later mirrors touch positions against
                        // this trackSize.
                        sliderState.thumbSize.set(trackHeight);
                        sliderState.trackSize.set(totalWidth);
                        int thumbHalfWidth = thumbWidth / 2;
                        float trackLength = track.getWidth();
                        ClosedFloatingPointRange<Float> floatRange = sliderState.getValueRange();
                        float start = floatRange.getStart();
                        // The value is clamped into the range first, so an out-of-range value
                        // lands at one end of the track.
                        float clamped = RangesKt.coerceIn(sliderState.getValue(), (float) floatRange.getStart(), (float) floatRange.getEndInclusive());
                        float span = floatRange.getEndInclusive() - start;
                        // A zero-width range would give 0/0, so it maps to fraction 0. For a range
                        // of 0..10 with value 2.5 on a 300-pixel track, the fraction is 0.25 and
                        // the offset rounds to 75.
                        float fraction = RangesKt.coerceIn(span == 0.0f ? 0.0f : (clamped - start) / span, 0.0f, 1.0f);
                        int thumbOffset = MathKt.roundToInt(fraction * trackLength);
                        // Each part is centred vertically. For example, with a height of 48 and a
                        // 4-pixel track, the track top is 22.
                        int trackTop = (height - track.getHeight()) / 2;
                        int thumbTop = (height - thumb.getHeight()) / 2;
                        SliderPlacement sliderPlacement = new SliderPlacement(track, thumbHalfWidth, trackTop, thumb, thumbOffset, thumbTop);
                        return measureScope.layout(totalWidth, height, MapsKt.emptyMap(), sliderPlacement);
                    }
                    // There is no TRACK child, so measuring fails with the same exception Kotlin's
                    // first() throws.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                // There is no THUMB child, so measuring fails before anything is measured.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            default:
                // This branch always takes the largest size the constraints allow, whatever the
                // children need.
                int maxWidth = units.ConstraintsUtils.maxWidth(constraints);
                int maxHeight = units.ConstraintsUtils.maxHeight(constraints);
                return measureScope.layout(maxWidth, maxHeight, MapsKt.emptyMap(), new placement.MeasureBlock(list, 4, this));
        }
    }
}
