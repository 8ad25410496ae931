package app.feed;

import S3.Unit;

import T.Modifier;

import components.FeedTabs;

import f4.Function0;
import f4.Function2;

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
        H.q_2 composer = (H.q_2) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 forces the recomposed call to treat its arguments as changed.
        int changed = H.d_2.W(this.$$changed | 1);
        Function0 hasCarousel = this.$hasCarousel;
        Modifier modifier = this.$modifier;
        FeedTabs.TabRow(this.$tabs, this.$selectedOnly, hasCarousel, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
