/*
 * Page content for a HorizontalPager of feed tabs. For each page it looks up that tab's TabFeed in
 * uiState, checks whether the page is the pager's current one, and renders
 * FeedScreens.HomeScreenContent. Four page-bound callbacks are remembered in consecutive replace
 * groups and rebuilt only when the wrapped function or the page changes, so recomposition reuses
 * the same callback objects.
 */
package app.feed;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.startup.IndexedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import app.screens.FeedScreens;

import java.util.ArrayList;

public final class TabPagerContent implements Function4 {
    public final UiState uiState;
    public final ArrayList promotions;
    public final int selectedIndex;
    public final PagerState pagerState;
    public final Function1 onShow;
    public final Function1 onRetry;
    public final Function1 onLoadMore;
    public final Function1 onRefresh;
    public final Function2 onItemAction;

    public TabPagerContent(UiState uiState, ArrayList promotions, int selectedIndex, PagerState pagerState, Function1 onShow, Function1 onRetry, Function1 onLoadMore, Function1 onRefresh, Function2 onItemAction) {
        this.uiState = uiState;
        this.promotions = promotions;
        this.selectedIndex = selectedIndex;
        this.pagerState = pagerState;
        this.onShow = onShow;
        this.onRetry = onRetry;
        this.onLoadMore = onLoadMore;
        this.onRefresh = onRefresh;
        this.onItemAction = onItemAction;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerObject, Object changed) {
        PagerScope pagerScope = (PagerScope) scope;
        int page = ((Number) index).intValue();
        Composer composer = (Composer) composerObject;
        int changedFlags = ((Number) changed).intValue();
        Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
        // A tab with no stored feed gets a default TabFeed from feedFor, so every page has state
        // to render.
        TabFeed feedFor = this.uiState.feedFor(page);
        // True only for the page the pager currently shows; any other composed page gets false.
        boolean isCurrentPage = page == this.pagerState.getCurrentPage();
        composer.startReplaceGroup(-1199554193);
        // state bits of the page argument inside the changed flags
        int pageFlags = changedFlags & 112 ^ 48;
        // changedInstance always runs because of the bitwise |, while the page comparison runs
        // only when pageFlags passes the test.
        boolean showChanged = composer.changedInstance(this.onShow) | (pageFlags > 32 && composer.changed(page) || (changedFlags & 48) == 32);
        Object show = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (showChanged || show == empty) {
            // Bundles the page and onShow into an IndexedCallback, which HomeScreenContent
            // receives as a no-argument callback.
            show = new IndexedCallback(page, 2, this.onShow);
            composer.updateRememberedValue(show);
        }
        Function0 showCallback = (Function0) show;
        // Every replace group opened above must be closed here before the next one starts, or the slot
        // table falls out of step.
        composer.endReplaceGroup();
        // The retry, load-more and refresh callbacks follow the same remember pattern, each in its
        // own group with a distinct key so their slots never mix.
        composer.startReplaceGroup(-1199552371);
        boolean retryChanged = composer.changedInstance(this.onRetry) | (pageFlags > 32 && composer.changed(page) || (changedFlags & 48) == 32);
        Object retry = composer.rememberedValue();
        if (retryChanged || retry == empty) {
            retry = new IndexedCallback(page, 3, this.onRetry);
            composer.updateRememberedValue(retry);
        }
        Function0 retryCallback = (Function0) retry;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1199550710);
        boolean loadMoreChanged = composer.changedInstance(this.onLoadMore) | (pageFlags > 32 && composer.changed(page) || (changedFlags & 48) == 32);
        Object loadMore = composer.rememberedValue();
        if (loadMoreChanged || loadMore == empty) {
            loadMore = new IndexedCallback(page, 4, this.onLoadMore);
            composer.updateRememberedValue(loadMore);
        }
        Function0 loadMoreCallback = (Function0) loadMore;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1199549076);
        boolean refreshChanged = composer.changedInstance(this.onRefresh) | (pageFlags > 32 && composer.changed(page) || (changedFlags & 48) == 32);
        Object refresh = composer.rememberedValue();
        if (refreshChanged || refresh == empty) {
            refresh = new IndexedCallback(page, 5, this.onRefresh);
            composer.updateRememberedValue(refresh);
        }
        Function0 refreshCallback = (Function0) refresh;
        composer.endReplaceGroup();
        FeedScreens.HomeScreenContent(feedFor, this.promotions, this.selectedIndex, isCurrentPage, showCallback, retryCallback, loadMoreCallback, refreshCallback, this.onItemAction, composer, 0);
        return Unit.INSTANCE;
    }
}
