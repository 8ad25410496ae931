package app.slider;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Measures a slider from a thumb child and a track child, or, for any other classId, fills the
 * maximum constraints.
 */
public final class SliderMeasurePolicy implements layout.MeasurePolicy {
    public final int classId;
    public final Object state;

    public SliderMeasurePolicy(int classId, Object state) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final layout.MeasureResult measure(layout.MeasureScope measureScope, List list, long constraints) {
        // classId picks the behaviour once at construction. Only 0 is the slider layout, and any
        // other value falls to the default branch.
        switch (this.classId) {
            case 0:
                layout.Measurable thumbMeasurable = null;
                // The first child whose parent data has role THUMB wins. Children without
                // SliderParentData are skipped, not rejected.
                for (Object element : list) {
                    Object parentData = ((layout.Measurable) element).getParentData();
                    layout.SliderParentData sliderParentData = parentData instanceof layout.SliderParentData ? (layout.SliderParentData) parentData : null;
                    if (sliderParentData != null ? sliderParentData.role == SliderPart.THUMB : false) {
                        thumbMeasurable = (layout.Measurable) element;
                        break;
                    }
                }
                if (thumbMeasurable != null) {
                    // The thumb must be measured before the track, because the track's constraints
                    // are reduced by the thumb's width.
                    layout.Placeable thumb = thumbMeasurable.measure(constraints);
                    layout.Measurable trackMeasurable = null;
                    for (Object trackElement : list) {
                        Object trackParentData = ((layout.Measurable) trackElement).getParentData();
                        layout.SliderParentData trackSliderParentData = trackParentData instanceof layout.SliderParentData ? (layout.SliderParentData) trackParentData : null;
                        if (trackSliderParentData != null ? trackSliderParentData.role == SliderPart.TRACK : false) {
                            trackMeasurable = (layout.Measurable) trackElement;
                            break;
                        }
                    }
                    if (trackMeasurable != null) {
                        // The track is measured in the width left beside the thumb.
                        layout.Placeable track = trackMeasurable.measure(units.ConstraintsUtils.constrain(runtime.Pairs.limit(-thumb.width, 0, constraints), 0, 0, 0, 0, 11));
                        int trackWidth = track.width;
                        int thumbWidth = thumb.width;
                        int totalWidth = trackWidth + thumbWidth;
                        // The layout is as tall as the taller of the two parts, and both parts are
                        // centred in it.
                        int height = Math.max(track.height, thumb.height);
                        float trackHeight = track.height;
                        SliderState sliderState = (SliderState) this.state;
                        sliderState.thumbSize.set(trackHeight);
                        sliderState.trackSize.set(totalWidth);
                        int thumbHalfWidth = thumbWidth / 2;
                        float trackLength = track.width;
                        ranges.FloatRange floatRange = sliderState.range;
                        float start = floatRange.start;
                        // The value is clamped into the range and then normalised. For example,
                        // range 0..10 with value 2.5 gives fraction 0.25, and a 200 px track then
                        // gives thumbOffset 50.
                        float clamped = numbers.RangeUtils.clamp(sliderState.fraction.get(), floatRange.start, floatRange.end);
                        float span = floatRange.end - start;
                        // An empty range (start == end) maps to fraction 0 instead of dividing by
                        // zero.
                        float fraction = numbers.RangeUtils.clamp(span == 0.0f ? 0.0f : (clamped - start) / span, 0.0f, 1.0f);
                        int thumbOffset = rounding.FlowUtilsKt.roundToInt(fraction * trackLength);
                        // Integer division rounds down, so an odd leftover puts the extra pixel
                        // below the part. For example, height 24 with a track height of 5 gives
                        // trackTop 9.
                        int trackTop = (height - track.height) / 2;
                        int thumbTop = (height - thumb.height) / 2;
                        SliderPlacement sliderPlacement = new SliderPlacement(track, thumbHalfWidth, trackTop, thumb, thumbOffset, thumbTop);
                        return measureScope.layout(totalWidth, height, collections.EmptyMaps.INSTANCE, sliderPlacement);
                    }
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            default:
                // Reports the full maximum size regardless of the children.
                int maxWidth = units.ConstraintsUtils.maxWidth(constraints);
                int maxHeight = units.ConstraintsUtils.maxHeight(constraints);
                return measureScope.layout(maxWidth, maxHeight, collections.EmptyMaps.INSTANCE, new placement.MeasureBlock(list, 4, this));
        }
    }
}
