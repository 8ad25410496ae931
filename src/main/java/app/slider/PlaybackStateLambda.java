/*
 * Acts as a one-argument lambda with two uses, chosen by classId. For 0, it fills a semantics
 * receiver for a slider: it marks the slider disabled when needed and adds a SetProgress
 * accessibility action over the captured SliderState. For any other value, it calls setEnabled on
 * the argument. The result depends on the enabled flag and a Boolean read from a captured
 * Function0.
 */
package app.slider;

import androidx.compose.material3.SliderState;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackStateLambda extends Lambda implements Function1 {
    public final int classId;
    public final boolean enabled;
    /**
     * For classId 0 this is a SliderState. For other values it is a Function0 whose result is cast
     * to Boolean.
     */
    public final Object state;

    public PlaybackStateLambda(int classId, Object state, boolean enabled) {
        super(1);
        this.classId = classId;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object state = this.state;
        boolean enabled = this.enabled;
        switch (this.classId) {
            case 0:
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                // Disabled is set only when the slider is not enabled, but SetProgress is always
                // set, so the action exists even when disabled.
                if (!enabled) {
                    receiver.set(SemanticsProperties.INSTANCE.getDisabled(), unit);
                }
                SliderDragLambda sliderDragLambda = new SliderDragLambda((SliderState) state, 1);
                // The null label leaves the action without a custom label.
                receiver.set(SemanticsActions.INSTANCE.getSetProgress(), new AccessibilityAction(null, sliderDragLambda));
                return unit;
            default:
                ((controls.EnabledSetter) obj).setEnabled((enabled || !((Boolean) ((Function0) state).invoke()).booleanValue()) ? false : true);
                return unit;
        }
    }
}
