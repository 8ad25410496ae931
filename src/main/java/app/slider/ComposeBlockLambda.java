/*
 * Holds the arguments of one composable call and replays that call when invoked with a Composer,
 * as a two-argument Kotlin lambda. classId picks the call: 0 rebuilds a Material3 Slider from a
 * SliderState, and any other value rebuilds AnimatedVisibility. Both calls share the same fields,
 * so each field's meaning depends on classId, and invoke casts it back to the type its constructor
 * stored.
 */
package app.slider;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposeBlockLambda extends Lambda implements Function2 {
    /**
     * Only the constructors set this, to 0 or 1. invoke treats every non-zero value as
     * AnimatedVisibility.
     */
    public final int classId;
    public final Modifier modifier;
    public final Object state;
    public final boolean enabled;
    public final Object source;
    public final Object extra;
    public final Function3 content;
    public final int changed;

    /**
     * For classId 0, state holds the SliderState, source the interaction source, extra the thumb
     * and content the track. These slots must match the casts in invoke.
     */
    public ComposeBlockLambda(Modifier modifier, SliderState sliderState, boolean enabled, MutableInteractionSource interactionSource, Function3 thumb, Function3 track, int changed) {
        super(2);
        this.classId = 0;
        this.modifier = modifier;
        this.state = sliderState;
        this.enabled = enabled;
        this.source = interactionSource;
        this.extra = thumb;
        this.content = track;
        this.changed = changed;
    }

    /**
     * classId 1 recalls AnimatedVisibility. Here state, source, extra and content hold the enter
     * transition, the exit transition, the label and the content.
     */
    public ComposeBlockLambda(boolean enabled, Modifier modifier, EnterTransition enter, ExitTransition exit, String label, Function3 content, int changed) {
        super(2);
        this.classId = 1;
        this.enabled = enabled;
        this.modifier = modifier;
        this.state = enter;
        this.source = exit;
        this.extra = label;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is forced on before updateChangedFlags, so a captured changed of 0b100 is
                // passed on as the result for 0b101.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The trailing 8 is the defaults mask. Bit 3 marks the fourth parameter, the one
                // passed as null, so the callee uses its default there.
                SliderKt.Slider((SliderState) this.state, this.modifier, this.enabled, null, (MutableInteractionSource) this.source, (Function3) this.extra, this.content, composer, updateChangedFlags, 8);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // With a defaults mask of 0, every parameter comes from the captured fields.
                AnimatedVisibilityKt.AnimatedVisibility(this.enabled, this.modifier, (EnterTransition) this.state, (ExitTransition) this.source, (String) this.extra, this.content, composer2, updateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
