package app.player;

import base.Unit;
import functions.BodyFactory;
import scroll.TrackState;

/**
 * Kind 0 reports whether the duration exceeds index; any other kind selects tab index.
 */
public final class GuardedAction implements BodyFactory {
    public final int kind;
    public final Object target;
    public final int index;

    public GuardedAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((TrackState) this.target).playback.getDurationMs() > this.index);
            default:
                ((PlayerActions) this.target).onSelectTab.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
        }
    }
}
