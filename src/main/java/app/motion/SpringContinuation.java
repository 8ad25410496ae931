package app.motion;

import coroutines.ContinuationImpl;

/**
 * Suspension frame for FavoriteEntry.spring. Resuming re-enters spring with placeholder arguments;
 * the real state is kept in this frame.
 */
public final class SpringContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final FavoriteEntry entry;

    public SpringContinuation(FavoriteEntry entry, ContinuationImpl completion) {
        super(completion);
        this.entry = entry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FavoriteEntry.spring(this.entry, null, 0.0f, 0.0f, null, this);
    }
}
