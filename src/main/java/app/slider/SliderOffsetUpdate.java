package app.slider;

/**
 * Converts a gesture position into the slider's stored offset, relative to the padded start of the
 * track.
 */
public final class SliderOffsetUpdate extends coroutines.SuspendLambda implements functions.ThreeArgAction {
    public long position;
    public final SliderState slider;

    public SliderOffsetUpdate(SliderState sliderState, continuations.Continuation continuation) {
        super(3, continuation);
        this.slider = sliderState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        gestures.SyncScope syncScope = (gestures.SyncScope) obj;
        long position = ((geometry.DrawScope) obj2).size;
        continuations.Continuation continuation = (continuations.Continuation) obj3;
        // A fresh instance is built per call. The body runs synchronously and never suspends.
        SliderOffsetUpdate sliderOffsetUpdate = new SliderOffsetUpdate(this.slider, continuation);
        sliderOffsetUpdate.position = position;
        core.Unit unit = core.Unit.INSTANCE;
        sliderOffsetUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        runtime.Results.throwOnFailure(obj);
        long position = this.position;
        SliderState sliderState = this.slider;
        float offset = geometry.DrawScope.toFloat(position);
        // When reversed, the offset is measured from the far end. For example, trackSize 300 and
        // position 80 give 220.
        if (sliderState.reverse) {
            offset = sliderState.trackSize.get() - offset;
        }
        // Padding is subtracted after any reversal, so the stored offset may be negative near the
        // start.
        sliderState.offset.set(offset - sliderState.padding.get());
        return core.Unit.INSTANCE;
    }
}
