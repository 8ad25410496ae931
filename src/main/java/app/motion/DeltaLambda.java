package app.motion;

import androidx.compose.animation.core.AnimationScope;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Per-frame animation callback that turns the animated value into scroll deltas. If the delta and
 * what scrollBy consumed differ by more than 0.5, the animation is cancelled.
 */
public final class DeltaLambda extends Lambda implements Function1 {

    public final int kind;

    public final float target;

    public final Ref.FloatRef offset;

    public final ScrollScope scrollScope;

    public final Lambda callback;

    /**
     * A callback whose static type is a general Function1 selects kind 1. A ScrollLambda selects
     * kind 0, whose branch casts the callback back to ScrollLambda.
     */
    public DeltaLambda(float target, Ref.FloatRef offset, ScrollScope scrollScope, Function1 callback) {
        super(1);
        this.kind = 1;
        this.target = target;
        this.offset = offset;
        this.scrollScope = scrollScope;
        this.callback = (Lambda) callback;
    }

    public DeltaLambda(float target, Ref.FloatRef offset, ScrollScope scrollScope, ScrollLambda callback) {
        super(1);
        this.kind = 0;
        this.target = target;
        this.offset = offset;
        this.scrollScope = scrollScope;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                AnimationScope scope = (AnimationScope) obj;
                float current = Math.abs(((Number) scope.getValue()).floatValue());
                float target = this.target;
                float targetAbs = Math.abs(target);
                Ref.FloatRef offset = this.offset;
                AnimationScope valueState = scope;
                ScrollLambda callback = (ScrollLambda) this.callback;
                ScrollScope scrollScope = this.scrollScope;
                // Magnitudes are compared, so a negative target is handled the same way as a
                // positive one.
                if (current >= targetAbs) {
                    // the target was reached: apply the last step and stop
                    float clamped = target == 0.0f ? 0.0f : target > 0.0f ? Math.min(((Number) valueState.getValue()).floatValue(), target) : Math.max(((Number) valueState.getValue()).floatValue(), target);
                    float delta = clamped - offset.element;
                    float consumed = scrollScope.scrollBy(delta);
                    callback.invoke(consumed);
                    if (Math.abs(delta - consumed) > 0.5f) {
                        scope.cancelAnimation();
                    }
                    scope.cancelAnimation();
                    offset.element = clamped;
                } else {
                    // Example: offset 40 and animated value 55 give delta 15. If scrollBy returns
                    // 10, the gap of 5 cancels the animation. offset then follows the animated
                    // value, not the consumed amount.
                    float delta2 = ((Number) valueState.getValue()).floatValue() - offset.element;
                    float consumed2 = scrollScope.scrollBy(delta2);
                    callback.invoke(consumed2);
                    if (Math.abs(delta2 - consumed2) > 0.5f) {
                        scope.cancelAnimation();
                    }
                    offset.element = ((Number) valueState.getValue()).floatValue();
                }
                return Unit.INSTANCE;
            }
            default: {
                AnimationScope scope2 = (AnimationScope) obj;
                float clamped2 = this.target == 0.0f ? 0.0f : this.target > 0.0f ? Math.min(((Number) scope2.getValue()).floatValue(), this.target) : Math.max(((Number) scope2.getValue()).floatValue(), this.target);
                Ref.FloatRef offset2 = this.offset;
                float delta3 = clamped2 - offset2.element;
                float consumed3 = this.scrollScope.scrollBy(delta3);
                ((Function1) this.callback).invoke(consumed3);
                // This also cancels when clamping to the target changed the animated value. In
                // this branch offset advances only by what was consumed.
                if (Math.abs(delta3 - consumed3) > 0.5f || clamped2 != ((Number) scope2.getValue()).floatValue()) {
                    scope2.cancelAnimation();
                }
                offset2.element += consumed3;
                return Unit.INSTANCE;
            }
        }
    }
}
