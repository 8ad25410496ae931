package app.player;

import functions.Function1;
import g4.Intrinsics;
import packing.IntOffsets;
import scroll.TrackState;
import units.Density;
import units.OffsetValue;

/**
 * Kind 0 forwards a swipe delta with its sign flipped; any other kind gives a vertical offset
 * taken from the playback duration.
 */
public final class OffsetAction implements Function1 {
    public final int kind;
    public final TrackState state;

    public OffsetAction(TrackState trackState, int i) {
        this.kind = i;
        this.state = trackState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return this.state.swipe.onSwipe(-((Float) obj).floatValue());
            default:
                Density density = (Density) obj;
                Intrinsics.checkNotNullParameter(density, "$this$offset");
                // The offset moves up by the duration value, so a larger value shifts the content
                // higher.
                long intOffset = IntOffsets.intOffset(0, -this.state.playback.getDurationMs());
                return new OffsetValue(intOffset);
        }
    }
}
