/*
 * Callback that seeks 15 seconds forward from the captured position. When the captured duration is
 * positive, the target is capped at that duration.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SeekForwardAction implements Function0 {
    public final long position;
    public final Function1 onSeek;
    public final long duration;

    public SeekForwardAction(long position, Function1 onSeek, long duration) {
        this.position = position;
        this.onSeek = onSeek;
        this.duration = duration;
    }

    @Override
    public final Object invoke() {
        Long target;
        // With position 50000 and duration 60000, the target is min(65000, 60000), which is 60000.
        long unclamped = this.position + 15000;
        long duration = this.duration;
        // only clamp when the duration is known
        if (duration > 0) {
            target = RangesKt.coerceAtMost(unclamped, duration);
        } else {
            // A zero or negative duration leaves the sum as it is; for example, position 50000
            // gives 65000.
            target = unclamped;
        }
        this.onSeek.invoke(target);
        return Unit.INSTANCE;
    }
}
