package app.motion;

import anim.ScrollAnimatable;

import continuations.Continuation;

import coroutines.ContinuationImpl;

import g4.ScrollState;

/**
 * Suspension frame for ScrollMath.flingStep. velocity, distance, animatable and offset live here
 * while suspended, and the sign bit on label marks a resumption.
 */
public final class FlingStepContinuation extends ContinuationImpl {

    public float velocity;

    public float distance;

    public ScrollAnimatable animatable;

    public ScrollState offset;

    public Object result;

    public int label;

    public FlingStepContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ScrollMath.flingStep(null, 0.0f, 0.0f, null, null, null, this);
    }
}
