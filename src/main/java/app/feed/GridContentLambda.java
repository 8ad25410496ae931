/*
 * Restart lambda for FeedScreens.GridContent. It captures every argument of one call plus that
 * call's changed flags, and when Compose recomposes the scope it replays the same call with the
 * composer it is given. It holds no state of its own, and the captured values are only as current
 * as the call that created it.
 */
package app.feed;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import app.screens.FeedScreens;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridContentLambda implements Function2 {
    public final UiState state;
    public final ArrayList promotions;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Function1 onShow;
    public final Function1 onRetry;
    public final Function1 onLoadMore;
    public final Function1 onRefresh;
    public final Function2 onItemAction;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The order of the parameters follows GridContent's own parameter order, so both must change
     * together.
     */
    public GridContentLambda(UiState state, ArrayList promotions, int selectedIndex, Function1 onSelect, Function1 onShow, Function1 onRetry, Function1 onLoadMore, Function1 onRefresh, Function2 onItemAction, Modifier modifier, int changedFlags) {
        this.state = state;
        this.promotions = promotions;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.onShow = onShow;
        this.onRetry = onRetry;
        this.onLoadMore = onLoadMore;
        this.onRefresh = onRefresh;
        this.onItemAction = onItemAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Setting the lowest bit forces the replayed body to run instead of skipping, and
        // updateChangedFlags adjusts the stored flags for a call made from a recompose scope.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The changed argument Compose passes to invoke is ignored; only the captured flags are
        // used.
        FeedScreens.GridContent(this.state, this.promotions, this.selectedIndex, this.onSelect, this.onShow, this.onRetry, this.onLoadMore, this.onRefresh, this.onItemAction, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
