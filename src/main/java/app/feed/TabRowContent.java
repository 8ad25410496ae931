/*
 * Re-invokes FeedTabs.TabRow with the captured promotions, refreshing flag, refresh callback and
 * modifier whenever the composition runtime calls it with a Composer, returning Unit.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import components.FeedTabs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class TabRowContent implements Function2 {
    public final List promotions;
    public final boolean refreshing;
    public final Function0 onRefresh;
    public final Modifier modifier;
    public final int changed;

    public TabRowContent(List promotions, boolean refreshing, Function0 onRefresh, Modifier modifier, int changedFlags) {
        this.promotions = promotions;
        this.refreshing = refreshing;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.changed = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        // The incoming flag value is only cast to check that it is an Integer and is then ignored;
        // the flags passed on are the captured ones with bit 1 set, run through
        // updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FeedTabs.TabRow(this.promotions, this.refreshing, this.onRefresh, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
