/*
 * Restartable content lambda for two composables, and the constructor used decides which one. The
 * (enabled, content) constructor sets kind 0 and calls PlayerBottomBar again. The (SliderState,
 * enabled) constructor sets kind 1 and calls SeekSlider again.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RecomposableContent implements Function2 {
    public final int kind;
    public final int changed;
    /**
     * content holds either a ComposableLambda or a SliderState. Its type must match kind, or the
     * cast in invoke fails.
     */
    public final Object content;
    public final boolean enabled;

    public RecomposableContent(SliderState sliderState, boolean enabled, int changed) {
        this.kind = 1;
        this.content = sliderState;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // Both branches set the low changed bit, so the chosen composable runs rather than skips.
        switch (this.kind) {
            case 0:
                integer.getClass();
                PlayerComposables.PlayerBottomBar(this.enabled, (ComposableLambda) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                integer.intValue();
                // enabled goes to SeekSlider as its second argument, after the slider state.
                PlayerComposables.SeekSlider((SliderState) this.content, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    public RecomposableContent(boolean enabled, ComposableLambda content, int changed) {
        // kind 0 sends invoke down the PlayerBottomBar branch, with content cast back to
        // ComposableLambda.
        this.kind = 0;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }
}
