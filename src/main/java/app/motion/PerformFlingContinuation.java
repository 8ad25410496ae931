package app.motion;

import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for SnapFlingBehavior.performFling. On resume, performFling is re-entered and
 * reads its state from here.
 */
public final class PerformFlingContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final SnapFlingBehavior entry;

    public PerformFlingContinuation(SnapFlingBehavior entry, ContinuationImpl completion) {
        super(completion);
        this.entry = entry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit makes performFling take the resume path with this frame.
        this.label |= Integer.MIN_VALUE;
        // The null and zero arguments are not used on resume.
        return this.entry.performFling(null, 0.0f, null, this);
    }
}
