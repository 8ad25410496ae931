/*
 * Restart lambda for FeedScreens.HomeScreenContent. It captures one call's feed state, promotions,
 * selected index, current-page flag, callbacks and changed flags, and replays that call with the
 * composer Compose supplies when the scope is invalidated.
 */
package app.feed;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.screens.FeedScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeScreenContent implements Function2 {
    public final TabFeed feedState;
    public final ArrayList promotions;
    public final int selectedIndex;
    public final boolean isCurrent;
    public final Function0 onShow;
    public final Function0 onRetry;
    public final Function0 onLoadMore;
    public final Function0 onRefresh;
    public final Function2 onItemAction;
    public final int changedFlags;

    /**
     * The parameter order mirrors HomeScreenContent's signature; a change to either must be
     * matched in the other.
     */
    public HomeScreenContent(TabFeed feedState, ArrayList promotions, int selectedIndex, boolean isCurrent, Function0 onShow, Function0 onRetry, Function0 onLoadMore, Function0 onRefresh, Function2 onItemAction, int changedFlags) {
        this.feedState = feedState;
        this.promotions = promotions;
        this.selectedIndex = selectedIndex;
        this.isCurrent = isCurrent;
        this.onShow = onShow;
        this.onRetry = onRetry;
        this.onLoadMore = onLoadMore;
        this.onRefresh = onRefresh;
        this.onItemAction = onItemAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // OR-ing in the lowest bit forces the body to run, and updateChangedFlags converts the
        // captured flags for a restarted call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FeedScreens.HomeScreenContent(this.feedState, this.promotions, this.selectedIndex, this.isCurrent, this.onShow, this.onRetry, this.onLoadMore, this.onRefresh, this.onItemAction, composer, flags);
        return Unit.INSTANCE;
    }
}
