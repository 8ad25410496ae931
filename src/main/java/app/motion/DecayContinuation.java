package app.motion;

import coroutines.ContinuationImpl;

/**
 * Suspension frame for FavoriteEntry.decay. On resume, decay is re-entered and reads its state
 * from here.
 */
public final class DecayContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final FavoriteEntry entry;

    public DecayContinuation(FavoriteEntry entry, ContinuationImpl completion) {
        super(completion);
        this.entry = entry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.entry.decay(null, 0.0f, null, this);
    }
}
