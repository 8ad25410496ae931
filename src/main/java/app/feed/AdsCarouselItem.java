package app.feed;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import components.HomeComponents;

/**
 * Grid item that shows the ads carousel; it is visible only when ads are enabled and the tab state
 * is true.
 */
public final class AdsCarouselItem implements Function3 {
    public final ArrayList ads;
    public final boolean isEnabled;
    public final State tabState;

    public AdsCarouselItem(ArrayList ads, boolean isEnabled, State tabState) {
        this.ads = ads;
        this.isEnabled = isEnabled;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke(Object itemScope, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int flags = ((Number) changed).intValue();
        // The item may skip when the unchanged bit is set and no force bit is; 17 masks bits 0x10
        // and 0x01.
        if ((flags & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The tab state is not read when ads are disabled, so it causes no recomposition then.
            boolean shouldShow = this.isEnabled ? (Boolean) this.tabState.getValue() : false;
            HomeComponents.HomeSection(this.ads, shouldShow, 0.0F, composer, 0, 4);
        }

        return Unit.INSTANCE;
    }
}
