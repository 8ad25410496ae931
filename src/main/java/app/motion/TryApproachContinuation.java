package app.motion;

import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for SnapFlingBehavior.tryApproach. Resuming re-enters tryApproach with
 * placeholder arguments; the real state is kept in this frame.
 */
public final class TryApproachContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final SnapFlingBehavior entry;

    public TryApproachContinuation(SnapFlingBehavior entry, ContinuationImpl completion) {
        super(completion);
        this.entry = entry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit makes tryApproach take the resume path with this frame.
        this.label |= Integer.MIN_VALUE;
        // The placeholder arguments are not used on resume.
        return this.entry.tryApproach(null, 0.0f, 0.0f, null, this);
    }
}
