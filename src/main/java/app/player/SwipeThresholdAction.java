/*
 * Callback that reads a shared drag offset and selects a tab through PlayerActions.onSelectTab
 * once the offset passes the threshold in either direction.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class SwipeThresholdAction implements Function0 {
    public final Ref.FloatRef offset;
    public final float threshold;
    public final PlayerActions actions;

    public SwipeThresholdAction(Ref.FloatRef offset, float threshold, PlayerActions actions) {
        this.offset = offset;
        this.threshold = threshold;
        this.actions = actions;
    }

    @Override
    public final Object invoke() {
        float offset = this.offset.element;
        float threshold = this.threshold;
        PlayerActions playerActions = this.actions;
        // Both comparisons are inclusive. With threshold 50, an offset of -50 or -60 selects tab
        // 1, 50 or 60 selects tab 0, and anything strictly between -50 and 50 selects nothing.
        if (offset <= (-threshold)) {
            playerActions.onSelectTab.invoke(1);
        } else if (offset >= threshold) {
            playerActions.onSelectTab.invoke(0);
        }
        return Unit.INSTANCE;
    }
}
