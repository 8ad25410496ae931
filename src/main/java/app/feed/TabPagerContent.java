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

/**
 * Page lambda for a horizontal pager: builds the per-page slot callbacks and renders one tab page
 * from the shared UI state.
 */
public final class TabPagerContent implements Function4 {
    public final UiState $uiState;
    public final ArrayList $tabs;
    public final int $selectedTab;
    public final PagerState $pagerState;
    public final Function1 $headerSlot;
    public final Function1 $bodySlot;
    public final Function1 $footerSlot;
    public final Function1 $emptySlot;
    public final Function2 $pageContent;

    public TabPagerContent(UiState uiState, ArrayList tabs, int selectedTab, PagerState pagerState, Function1 headerSlot, Function1 bodySlot, Function1 footerSlot, Function1 emptySlot, Function2 pageContent) {
        this.$uiState = uiState;
        this.$tabs = tabs;
        this.$selectedTab = selectedTab;
        this.$pagerState = pagerState;
        this.$headerSlot = headerSlot;
        this.$bodySlot = bodySlot;
        this.$footerSlot = footerSlot;
        this.$emptySlot = emptySlot;
        this.$pageContent = pageContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerScope pagerScope = (PagerScope) obj;
        int page = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");
        // Pages without an entry in the feeds map get a default empty feed, so this never yields
        // null.
        TabFeed feedFor = this.$uiState.feedFor(page);
        // Only the page the pager reports as current is flagged, so neighbouring pre-composed
        // pages render as inactive.
        boolean isCurrentPage = page == this.$pagerState.getCurrentPage();
        composer.startReplaceGroup(-1199554193);
        // state bits of the page argument inside the changed flags
        int pageFlags = changedFlags & 112 ^ 48;
        // A remembered callback is rebuilt when the slot lambda changes or the page index is
        // uncertain or known changed; otherwise the cached one is reused across recompositions.
        boolean headerChanged = composer.changedInstance(this.$headerSlot) | (pageFlags > 32 && composer.changed(page) || (changedFlags & 48) == 32);
        Object header = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The sentinel means nothing was remembered yet, so the first composition always creates
        // the callback.
        if (headerChanged || header == empty) {
            // The second argument selects which slot variant the callback dispatches to; each slot
            // uses its own value from 2 to 5.
            header = new IndexedCallback(page, 2, this.$headerSlot);
            composer.updateRememberedValue(header);
        }
        Function0 headerCallback = (Function0) header;
        // Every Q group opened above must be closed here before the next one starts, or the slot
        // table falls out of step.
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1199552371);
        boolean bodyChanged = composer.changedInstance(this.$bodySlot) | (pageFlags > 32 && composer.changed(page) || (changedFlags & 48) == 32);
        Object body = composer.rememberedValue();
        if (bodyChanged || body == empty) {
            body = new IndexedCallback(page, 3, this.$bodySlot);
            composer.updateRememberedValue(body);
        }
        Function0 bodyCallback = (Function0) body;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1199550710);
        boolean footerChanged = composer.changedInstance(this.$footerSlot) | (pageFlags > 32 && composer.changed(page) || (changedFlags & 48) == 32);
        Object footer = composer.rememberedValue();
        if (footerChanged || footer == empty) {
            footer = new IndexedCallback(page, 4, this.$footerSlot);
            composer.updateRememberedValue(footer);
        }
        Function0 footerCallback = (Function0) footer;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1199549076);
        boolean emptyChanged = composer.changedInstance(this.$emptySlot) | (pageFlags > 32 && composer.changed(page) || (changedFlags & 48) == 32);
        Object emptyContent = composer.rememberedValue();
        if (emptyChanged || emptyContent == empty) {
            emptyContent = new IndexedCallback(page, 5, this.$emptySlot);
            composer.updateRememberedValue(emptyContent);
        }
        Function0 emptyCallback = (Function0) emptyContent;
        composer.endReplaceGroup();
        // The final 0 passes no stability flags, so TabPage treats every argument as unknown.
        FeedScreens.HomeScreenContent(feedFor, this.$tabs, this.$selectedTab, isCurrentPage, headerCallback, bodyCallback, footerCallback, emptyCallback, this.$pageContent, composer, 0);
        return Unit.INSTANCE;
    }
}
