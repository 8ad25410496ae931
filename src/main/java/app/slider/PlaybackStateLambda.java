package app.slider;

/**
 * Two small callbacks selected by classId, sharing one boolean and one state object.
 */
public final class PlaybackStateLambda extends g4.ContinuationImpl implements functions.Function1 {
    public final int classId;
    public final boolean enabled;
    public final Object state;

    public PlaybackStateLambda(int i, Object obj, boolean z) {
        super(1);
        this.classId = i;
        this.enabled = z;
        this.state = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        core.Unit unit = core.Unit.INSTANCE;
        Object state = this.state;
        boolean enabled = this.enabled;
        switch (this.classId) {
            case 0:
                semantics.SemanticsPropertyReceiver receiver = (semantics.SemanticsPropertyReceiver) obj;
                // Disabled is set only when the slider is not enabled, but SetValue is always set,
                // so the action exists even when disabled.
                if (!enabled) {
                    reflect.KeyDescriptor[] keys = semantics.SemanticsKeys.KEYS;
                    receiver.set(semantics.SemanticsProperties.Disabled, unit);
                }
                SliderDragLambda sliderDragLambda = new SliderDragLambda((SliderState) state, 1);
                reflect.KeyDescriptor[] keys = semantics.SemanticsKeys.KEYS;
                receiver.set(semantics.SemanticsActions.SetValue, new semantics.LabeledAction(null, sliderDragLambda));
                return unit;
            default:
                ((controls.EnabledSetter) obj).setEnabled((enabled || !((Boolean) ((functions.BodyFactory) state).create()).booleanValue()) ? false : true);
                return unit;
        }
    }
}
