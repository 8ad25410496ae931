package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SeekForwardAction implements Function0 {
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
            l = RangesKt.coerceAtMost(j2, j);
        } else {
            l = j2;
        }
        this.onSeek.invoke(l);
        return Unit.INSTANCE;
    }
}
