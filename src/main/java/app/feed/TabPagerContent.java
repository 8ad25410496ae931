package app.feed;

import H.Y_2;

import S3.Unit;

import app.startup.IndexedCallback;

import f4.Function0;
import f4.Function1;
import f4.Function2;
import f4.Function4;

import g4.Intrinsics;

import screens.FeedScreens;

import java.util.ArrayList;

/**
 * Page lambda for a horizontal pager: builds the per-page slot callbacks and renders one tab page
 * from the shared UI state.
 */
public final class TabPagerContent implements Function4 {
    public final UiState $uiState;
    public final ArrayList $tabs;
    public final int $selectedTab;
    public final w.d_2 $pagerState;
    public final Function1 $headerSlot;
    public final Function1 $bodySlot;
    public final Function1 $footerSlot;
    public final Function1 $emptySlot;
    public final Function2 $pageContent;

    public TabPagerContent(UiState uiState, ArrayList tabs, int selectedTab, w.d_2 pagerState, Function1 headerSlot, Function1 bodySlot, Function1 footerSlot, Function1 emptySlot, Function2 pageContent) {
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
        w.PagerScope pagerScope = (w.PagerScope) obj;
        int page = ((Number) obj2).intValue();
        H.q_2 composer = (H.q_2) obj3;
        int changedFlags = ((Number) obj4).intValue();
        Intrinsics.e(pagerScope, "$this$HorizontalPager");
        // Pages without an entry in the feeds map get a default empty feed, so this never yields
        // null.
        TabFeed feedFor = this.$uiState.feedFor(page);
        // Only the page the pager reports as current is flagged, so neighbouring pre-composed
        // pages render as inactive.
        boolean isCurrentPage = page == this.$pagerState.j();
        composer.Q(-1199554193);
        // state bits of the page argument inside the changed flags
        int pageFlags = changedFlags & 112 ^ 48;
        // A remembered callback is rebuilt when the slot lambda changes or the page index is
        // uncertain or known changed; otherwise the cached one is reused across recompositions.
        boolean headerChanged = composer.f(this.$headerSlot) | (pageFlags > 32 && composer.d(page) || (changedFlags & 48) == 32);
        Object header = composer.G();
        Y_2 empty = H.m_2.a;
        // The sentinel means nothing was remembered yet, so the first composition always creates
        // the callback.
        if (headerChanged || header == empty) {
            // The second argument selects which slot variant the callback dispatches to; each slot
            // uses its own value from 2 to 5.
            header = new IndexedCallback(page, 2, this.$headerSlot);
            composer.a0(header);
        }
        Function0 headerCallback = (Function0) header;
        // Every Q group opened above must be closed here before the next one starts, or the slot
        // table falls out of step.
        composer.p(false);
        composer.Q(-1199552371);
        boolean bodyChanged = composer.f(this.$bodySlot) | (pageFlags > 32 && composer.d(page) || (changedFlags & 48) == 32);
        Object body = composer.G();
        if (bodyChanged || body == empty) {
            body = new IndexedCallback(page, 3, this.$bodySlot);
            composer.a0(body);
        }
        Function0 bodyCallback = (Function0) body;
        composer.p(false);
        composer.Q(-1199550710);
        boolean footerChanged = composer.f(this.$footerSlot) | (pageFlags > 32 && composer.d(page) || (changedFlags & 48) == 32);
        Object footer = composer.G();
        if (footerChanged || footer == empty) {
            footer = new IndexedCallback(page, 4, this.$footerSlot);
            composer.a0(footer);
        }
        Function0 footerCallback = (Function0) footer;
        composer.p(false);
        composer.Q(-1199549076);
        boolean emptyChanged = composer.f(this.$emptySlot) | (pageFlags > 32 && composer.d(page) || (changedFlags & 48) == 32);
        Object emptyContent = composer.G();
        if (emptyChanged || emptyContent == empty) {
            emptyContent = new IndexedCallback(page, 5, this.$emptySlot);
            composer.a0(emptyContent);
        }
        Function0 emptyCallback = (Function0) emptyContent;
        composer.p(false);
        // The final 0 passes no stability flags, so TabPage treats every argument as unknown.
        FeedScreens.TabPage(feedFor, this.$tabs, this.$selectedTab, isCurrentPage, headerCallback, bodyCallback, footerCallback, emptyCallback, this.$pageContent, composer, 0);
        return Unit.INSTANCE;
    }
}
