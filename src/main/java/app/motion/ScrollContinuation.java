package app.motion;

import anim.ScrollAnimatable;

import continuations.Continuation;

import coroutines.ContinuationImpl;

import g4.ScrollState;

/**
 * Suspension frame for ScrollMath.scrollTo. target, animatable and offset are kept here across
 * suspension, so resumption can pass null placeholders.
 */
public final class ScrollContinuation extends ContinuationImpl {

    public float target;

    public ScrollAnimatable animatable;

    public ScrollState offset;

    public Object result;

    public int label;

    public ScrollContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ScrollMath.scrollTo(null, 0.0f, null, null, null, this);
    }
}
