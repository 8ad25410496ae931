/*
 * Handles a press on the slider by turning its position into a new offset on the shared
 * SliderState. invoke reads a packed long from the second argument's size field. It stores that
 * long in a fresh instance, then runs invokeSuspend on it directly, which never suspends.
 * invokeSuspend converts the long to a float and mirrors it when the slider is reversed, then
 * subtracts the padding.
 */
package app.slider;

import androidx.compose.foundation.gestures.PressGestureScope;
import androidx.compose.material3.SliderState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SliderOffsetUpdate extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * This is set by invoke on the new instance before invokeSuspend reads it. It stays 0 on an
     * instance that is only constructed.
     */
    public long position;
    public final SliderState slider;

    public SliderOffsetUpdate(SliderState sliderState, Continuation continuation) {
        super(3, continuation);
        this.slider = sliderState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PressGestureScope syncScope = (PressGestureScope) obj;
        long position = ((geometry.DrawScope) obj2).size;
        Continuation continuation = (Continuation) obj3;
        SliderOffsetUpdate sliderOffsetUpdate = new SliderOffsetUpdate(this.slider, continuation);
        sliderOffsetUpdate.position = position;
        Unit unit = Unit.INSTANCE;
        sliderOffsetUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long position = this.position;
        SliderState sliderState = this.slider;
        float offset = geometry.DrawScope.toFloat(position);
        // A reversed slider measures from the far end. For example, with trackSize 320 and a press
        // at 80, the value becomes 240.
        if (sliderState.reverse) {
            offset = sliderState.trackSize.get() - offset;
        }
        // Padding is removed last, so 240 with padding 10 is stored as 230.
        sliderState.offset.set(offset - sliderState.padding.get());
        return Unit.INSTANCE;
    }
}
