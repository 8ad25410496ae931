package app.motion;

import androidx.compose.animation.core.AnimationState;

import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Ref;

/**
 * Suspension frame for SnapFlingBehaviorKt.animateWithTarget. velocity, distance, animatable and
 * offset live here while suspended, and the sign bit on label marks a resumption.
 */
public final class AnimateWithTargetContinuation extends ContinuationImpl {

    public float velocity;

    public float distance;

    public AnimationState animatable;

    public Ref.FloatRef offset;

    public Object result;

    public int label;

    public AnimateWithTargetContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value is stored here for animateWithTarget to read.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The placeholder arguments are ignored on resume; the frame's fields hold the real
        // values.
        return SnapFlingBehaviorKt.animateWithTarget(null, 0.0f, 0.0f, null, null, null, this);
    }
}
