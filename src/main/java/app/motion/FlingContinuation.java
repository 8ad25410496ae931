package app.motion;

import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

/**
 * Suspension frame for SnapFlingBehavior.fling. The sign bit in label marks a resumption, and fling
 * then reads its state from this frame.
 */
public final class FlingContinuation extends ContinuationImpl {

    public Function1 block;

    public Object result;

    public int label;

    public final SnapFlingBehavior entry;

    public FlingContinuation(SnapFlingBehavior entry, ContinuationImpl completion) {
        super(completion);
        this.entry = entry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.entry.fling(null, 0.0f, null, this);
    }
}
