package app.motion;

import anim.AnimationScope;

import app.sync.ScrollDecay;

import functions.Function1;

import lang.Unit;

import runtime.FloatStateHolder;

import support.Lambda;
import g4.ScrollState;

/**
 * Per-frame animation callback that turns the animated value into scroll deltas. If the delta and
 * what decay.compute consumed differ by more than 0.5, the animation is cancelled.
 */
public final class DeltaLambda extends Lambda implements Function1 {

    public final int kind;

    public final float target;

    public final ScrollState offset;

    public final ScrollDecay decay;

    public final Lambda callback;

    /**
     * A callback whose static type is a general Function1 selects kind 1. A ScrollLambda selects
     * kind 0, whose branch casts the callback back to ScrollLambda.
     */
    public DeltaLambda(float target, ScrollState offset, ScrollDecay decay, Function1 callback) {
        super(1);
        this.kind = 1;
        this.target = target;
        this.offset = offset;
        this.decay = decay;
        this.callback = (Lambda) callback;
    }

    public DeltaLambda(float target, ScrollState offset, ScrollDecay decay, ScrollLambda callback) {
        super(1);
        this.kind = 0;
        this.target = target;
        this.offset = offset;
        this.decay = decay;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                AnimationScope scope = (AnimationScope) obj;
                float current = Math.abs(((Number) scope.valueState.getValue()).floatValue());
                float target = this.target;
                float targetAbs = Math.abs(target);
                ScrollState offset = this.offset;
                FloatStateHolder valueState = scope.valueState;
                ScrollLambda callback = (ScrollLambda) this.callback;
                ScrollDecay decay = this.decay;
                // Magnitudes are compared, so a negative target is handled the same way as a
                // positive one.
                if (current >= targetAbs) {
                    // the target was reached: apply the last step and stop
                    float clamped = ScrollMath.clampDelta(((Number) valueState.getValue()).floatValue(), target);
                    float delta = clamped - offset.value;
                    float consumed = decay.compute(delta);
                    callback.invoke(consumed);
                    if (Math.abs(delta - consumed) > 0.5f) {
                        scope.cancel();
                    }
                    scope.cancel();
                    offset.value = clamped;
                } else {
                    // Example: offset 40 and animated value 55 give delta 15. If compute returns
                    // 10, the gap of 5 cancels the animation. offset then follows the animated
                    // value, not the consumed amount.
                    float delta2 = ((Number) valueState.getValue()).floatValue() - offset.value;
                    float consumed2 = decay.compute(delta2);
                    callback.invoke(consumed2);
                    if (Math.abs(delta2 - consumed2) > 0.5f) {
                        scope.cancel();
                    }
                    offset.value = ((Number) valueState.getValue()).floatValue();
                }
                return Unit.INSTANCE;
            }
            default: {
                AnimationScope scope2 = (AnimationScope) obj;
                float clamped2 = ScrollMath.clampDelta(((Number) scope2.valueState.getValue()).floatValue(), this.target);
                ScrollState offset2 = this.offset;
                float delta3 = clamped2 - offset2.value;
                float consumed3 = this.decay.compute(delta3);
                Float boxed = consumed3;
                ((Function1) this.callback).invoke(boxed);
                // This also cancels when clampDelta changed the animated value. In this branch
                // offset advances only by what was consumed.
                if (Math.abs(delta3 - consumed3) > 0.5f || clamped2 != ((Number) scope2.valueState.getValue()).floatValue()) {
                    scope2.cancel();
                }
                offset2.value += consumed3;
                return Unit.INSTANCE;
            }
        }
    }
}
