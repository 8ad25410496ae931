/*
 * Composable lambda that takes a SliderState and draws PlayerComposables.SeekSlider for it,
 * enabled only when the captured duration is positive. It works out the slider state's changed
 * bits itself so that the group can be skipped when nothing changed.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;

public final class SeekSliderContent implements Function3 {
    public final long durationMs;

    public SeekSliderContent(long durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean sliderChanged;
        SliderState sliderState = (SliderState) obj;
        Composer composer = (Composer) obj2;
        int dirty = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(sliderState, "sliderState");
        // record whether sliderState changed in the change flags
        if ((dirty & 6) == 0) {
            // If bit 8 is set, changed compares the state with equals; otherwise changedInstance
            // compares by identity.
            if ((8 & dirty) == 0) {
                sliderChanged = composer.changedInstance(sliderState);
            } else {
                sliderChanged = composer.changed(sliderState);
            }
            // 4 marks the slider state as changed and 2 as unchanged in its bit slot.
            dirty |= sliderChanged ? 4 : 2;
        }
        // The group is skipped only when the masked bits equal 18 and the composer is skipping.
        // Any other combination draws the slider again.
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            // A duration of 0 or less gives a disabled slider.
            PlayerComposables.SeekSlider(sliderState, this.durationMs > 0, composer, (dirty & 14) | 8);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
