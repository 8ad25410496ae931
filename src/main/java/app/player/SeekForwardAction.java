package app.player;

import base.Unit;
import functions.BodyFactory;
import functions.Function1;
import util.FeedHelpers;

public final class SeekForwardAction implements BodyFactory {
    public final long position;
    public final Function1 onSeek;
    public final long duration;

    /**
     * Position and duration are in milliseconds, captured when the action is built.
     */
    public SeekForwardAction(long j, Function1 function1, long j2) {
        this.position = j;
        this.onSeek = function1;
        this.duration = j2;
    }

    @Override
    public final Object invoke() {
        Long l;
        // Example: position 50000 with duration 60000 gives 65000, which is then clamped against
        // 60000.
        long j2 = this.position + 15000;
        long j = this.duration;
        // only clamp when the duration is known
        if (j > 0) {
            l = FeedHelpers.clampPosition(j2, j);
        } else {
            l = j2;
        }
        this.onSeek.invoke(l);
        return Unit.INSTANCE;
    }
}
