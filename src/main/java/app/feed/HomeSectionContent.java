package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import components.HomeComponents;

import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Restart lambda that replays HomeSection with its captured arguments and defaults mask.
 */
public final class HomeSectionContent implements Function2 {
    public final List $items;
    public final boolean $isFirstSection;
    public final float $horizontalPadding;
    public final int $$changed;
    public final int $$default;

    public HomeSectionContent(List items, boolean isFirstSection, float horizontalPadding, int changed, int defaults) {
        this.$items = items;
        this.$isFirstSection = isFirstSection;
        this.$horizontalPadding = horizontalPadding;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 forces the recomposed call to re-evaluate its arguments.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        float horizontalPadding = this.$horizontalPadding;
        int defaults = this.$$default;
        // The defaults mask is passed through unchanged, so omitted arguments stay defaulted.
        HomeComponents.HomeSection(this.$items, this.$isFirstSection, horizontalPadding, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
