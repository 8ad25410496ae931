/*
 * Callback that seeks 15 seconds back by passing the captured position minus 15000 to onSeek.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SeekBackAction implements Function0 {
    public final Function1 onSeek;
    public final long position;

    public SeekBackAction(long position, Function1 onSeek) {
        this.onSeek = onSeek;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // No clamp is applied here, so a position of 10000 sends -5000.
        this.onSeek.invoke(Long.valueOf(this.position - 15000));
        return Unit.INSTANCE;
    }
}
