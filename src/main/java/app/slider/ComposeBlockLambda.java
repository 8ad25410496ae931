package app.slider;

import androidx.compose.animation.AnimatedVisibilityKt;

/**
 * One class serves two restartable composable calls. classId, set by the constructor used, decides
 * how the shared fields are cast.
 */
public final class ComposeBlockLambda extends g4.ContinuationImpl implements functions.Function2 {
    public final int classId;
    public final ui.Modifier modifier;
    public final Object state;
    public final boolean enabled;
    public final Object source;
    public final Object extra;
    public final functions.ThreeArgAction content;
    public final int changed;

    /**
     * classId 0 recalls SliderComposables.Slider with these arguments.
     */
    public ComposeBlockLambda(ui.Modifier modifier, SliderState sliderState, boolean enabled, events.FeedChangeHandler feedChangeHandler, functions.ThreeArgAction threeArgAction, functions.ThreeArgAction threeArgAction2, int changed) {
        super(2);
        this.classId = 0;
        this.modifier = modifier;
        this.state = sliderState;
        this.enabled = enabled;
        this.source = feedChangeHandler;
        this.extra = threeArgAction;
        this.content = threeArgAction2;
        this.changed = changed;
    }

    /**
     * classId 1 recalls AnimatedVisibility. Here source, extra and content hold the value handler,
     * the label and the style.
     */
    public ComposeBlockLambda(boolean enabled, ui.Modifier modifier, motion.SliderPosition sliderPosition, motion.ValueChangeHandler valueChangeHandler, String label, style.SliderStyle sliderStyle, int changed) {
        super(2);
        this.classId = 1;
        this.enabled = enabled;
        this.modifier = modifier;
        this.state = sliderPosition;
        this.source = valueChangeHandler;
        this.extra = label;
        this.content = sliderStyle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                compose.Composer composer = (compose.Composer) obj;
                ((Number) obj2).intValue();
                // The low bit is set on the stored changed mask before it is passed on as the
                // restarted call's flags.
                int updateChangedFlags = compose.ComposeUtils.updateChangedFlags(this.changed | 1);
                // Each cast must match the constructor that set classId 0. Otherwise a
                // ClassCastException is thrown here.
                SliderComposables.Slider(this.modifier, (SliderState) this.state, this.enabled, (events.FeedChangeHandler) this.source, (functions.ThreeArgAction) this.extra, this.content, composer, updateChangedFlags);
                return core.Unit.INSTANCE;
            default:
                compose.Composer composer2 = (compose.Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = compose.ComposeUtils.updateChangedFlags(this.changed | 1);
                AnimatedVisibilityKt.AnimatedVisibility(this.enabled, this.modifier, (motion.SliderPosition) this.state, (motion.ValueChangeHandler) this.source, (String) this.extra, (style.SliderStyle) this.content, composer2, updateChangedFlags2);
                return core.Unit.INSTANCE;
        }
    }
}
