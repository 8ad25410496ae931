package app.motion;

import androidx.compose.animation.core.AnimationState;

import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Ref;

/**
 * Suspension frame for SnapFlingBehaviorKt.animateDecay. target, animatable and offset are kept
 * here across suspension, so resumption can pass null placeholders.
 */
public final class AnimateDecayContinuation extends ContinuationImpl {

    public float target;

    public AnimationState animatable;

    public Ref.FloatRef offset;

    public Object result;

    public int label;

    public AnimateDecayContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells animateDecay to reuse this frame rather than start afresh.
        this.label |= Integer.MIN_VALUE;
        // animateDecay ignores the null and zero arguments on resume and reads this frame.
        return SnapFlingBehaviorKt.animateDecay(null, 0.0f, null, null, null, this);
    }
}
