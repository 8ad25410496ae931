package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import components.FeedTabs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Restart lambda that re-invokes TabRow with the same arguments when its scope recomposes.
 */
public final class TabRowContent implements Function2 {
    public final List $tabs;
    public final boolean $selectedOnly;
    public final Function0 $hasCarousel;
    public final Modifier $modifier;
    public final int $$changed;

    public TabRowContent(List tabs, boolean selectedOnly, Function0 hasCarousel, Modifier modifier, int changed) {
        this.$tabs = tabs;
        this.$selectedOnly = selectedOnly;
        this.$hasCarousel = hasCarousel;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 forces the recomposed call to treat its arguments as changed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 hasCarousel = this.$hasCarousel;
        Modifier modifier = this.$modifier;
        FeedTabs.TabRow(this.$tabs, this.$selectedOnly, hasCarousel, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
