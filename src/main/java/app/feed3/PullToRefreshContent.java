package app.feed3;

import D.p0;

import H.d0_2;
import H.g0_2;
import H.o0_2;
import H.q_2;

import T.l_2;

import androidx.compose.foundation.layout.FillElement;

import callbacks.FeedCallback;
import app.diagnostics.AppGraph;
import screens.FeedScreens;

/**
 * PullToRefreshBox content: a full-size pager of feed videos, an error banner that can be tapped
 * to retry, and an announcement row at the top.
 */
public final class PullToRefreshContent implements f4.f_2 {
    public final w.d_2 pager;
    public final UiState feed;
    public final f4.a_2 onRefresh;
    public final f4.a_2 onRetry;
    public final AppGraph pageState;
    public final f4.c_2 onItemClick;
    public final f4.c_2 onLike;
    public final d0_2 header;
    public final d0_2 footer;
    public final d0_2 listState;
    public final d0_2 scrollState;
    public final d0_2 refreshState;
    public final g0_2 modifier;
    public final d0_2 changedFlags;
    public final d0_2 visibility;
    public final d0_2 extra;

    public PullToRefreshContent(w.d_2 pager,
                                UiState feed,
                                f4.a_2 onRefresh,
                                f4.a_2 onRetry,
                                AppGraph pageState,
                                f4.c_2 onItemClick,
                                f4.c_2 onLike,
                                d0_2 header,
                                d0_2 footer,
                                d0_2 listState,
                                d0_2 scrollState,
                                d0_2 refreshState,
                                g0_2 modifier,
                                d0_2 changedFlags,
                                d0_2 visibility,
                                d0_2 extra) {
        this.pager = pager;
        this.feed = feed;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.pageState = pageState;
        this.onItemClick = onItemClick;
        this.onLike = onLike;
        this.header = header;
        this.footer = footer;
        this.listState = listState;
        this.scrollState = scrollState;
        this.refreshState = refreshState;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.visibility = visibility;
        this.extra = extra;
    }

    @Override
    public final Object e(Object scope, Object composer, Object value) {
        s.r_2 box = (s.r_2) scope;
        q_2 composerHolder = (q_2) composer;
        int flags = ((Number) value).intValue();

        g4.k_2.e(box, "$this$PullToRefreshBox");

        // Skips the whole body when the flags show nothing changed and the composer allows
        // skipping.
        if ((flags & 17) == 16 && composerHolder.x()) {
            composerHolder.L();
        } else {
            FillElement fillModifier = androidx.compose.foundation.layout.d_2.b;
            q0.C_2 refreshCallback = s.n_2.e(T.a_2.k, false);
            int compKey = composerHolder.P_3;
            o0_2 context = composerHolder.m();
            l_2 rootModifier = T.m_2.d(composerHolder, fillModifier);

            s0.j_2.i.getClass();
            s0.n_2 refreshHandler = s0.i_2.b;
            composerHolder.U();

            // A new node is created while inserting; otherwise the existing node is reused.
            if (composerHolder.O) {
                composerHolder.l(refreshHandler);
            } else {
                composerHolder.d0();
            }

            H.d_2.T(composerHolder, s0.i_2.e, refreshCallback);
            H.d_2.T(composerHolder, s0.i_2.d, context);

            s0.h_2 specText = s0.i_2.f;
            // Writes the composite key only on insert or when the stored key differs.
            if (composerHolder.O || !g4.k_2.a(composerHolder.G(), compKey)) {
                A.k_2.s(compKey, composerHolder, compKey, specText);
            }

            H.d_2.T(composerHolder, s0.i_2.c, rootModifier);

            androidx.compose.foundation.layout.b_2 columnDsl =
                androidx.compose.foundation.layout.b_2.a;
            long containerColor = a0.t_2.b;
            R1.b_2 shape = a0.o_2.a_3;
            l_2 pagerModifier =
                androidx.compose.foundation.a_2.b(fillModifier, containerColor, shape);

            composerHolder.Q(160951691);
            UiState feedState = this.feed;
            // The settle listener is rebuilt whenever feed changes, so it never holds an old feed.
            boolean feedChanged = composerHolder.h(feedState);
            Object settledCallback = composerHolder.G();

            if (feedChanged || settledCallback == H.m_2.a) {
                settledCallback = new FeedCallback(5, feedState);
                composerHolder.a0(settledCallback);
            }

            f4.c_2 settledListener = (f4.c_2) settledCallback;
            composerHolder.p(false);

            w.d_2 page = this.pager;
            d0_2 verticalHeader = this.header;
            AppGraph graph = this.pageState;
            f4.c_2 videoClick = this.onItemClick;
            f4.c_2 like = this.onLike;
            d0_2 sheetState = this.footer;
            d0_2 visibilityState = this.listState;
            d0_2 bufferState = this.scrollState;
            d0_2 errorState = this.refreshState;
            g0_2 normalizedOffset = this.modifier;
            d0_2 offsetState = this.changedFlags;
            d0_2 loadingState = this.visibility;
            d0_2 extraState = this.extra;

            // The ints 24624 and 3072 are composer flags for this call. The pager's modifier fills
            // the box and paints containerColor in the given shape.
            f3.a_2.f(
                page,
                pagerModifier,
                null,
                null,
                1,
                0.0f,
                null,
                null,
                false,
                false,
                settledListener,
                null,
                null,
                P.g_2.b(
                    -1162232495,
                    new VerticalPagerPage(
                        feedState,
                        page,
                        graph,
                        videoClick,
                        like,
                        verticalHeader,
                        sheetState,
                        visibilityState,
                        bufferState,
                        errorState,
                        normalizedOffset,
                        offsetState,
                        loadingState,
                        extraState
                    ),
                    composerHolder
                ),
                composerHolder,
                24624,
                3072
            );

            composerHolder.Q(160989025);
            // The banner shows only when there is an error and nothing is loading, so a retry that
            // is in progress hides it. Tapping it calls onRefresh.
            if (feedState.error != null && !feedState.loading) {
                long successColor = a0.t_2.c;
                p0.b(
                    "\u52a0\u8f7d\u4e0b\u4e00\u9875\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5",
                    androidx.compose.foundation.layout.a_2.g(
                        f3.a_2.m(
                            androidx.compose.foundation.a_2.b(
                                columnDsl.a(T.a_2.r),
                                a0.t_2.b(0.7f, containerColor),
                                shape
                            ),
                            onRefresh
                        ),
                        14
                    ),
                    successColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerHolder,
                    390,
                    0,
                    131064
                );
            }
            composerHolder.p(false);

            l_2 topAlignedModifier = columnDsl.a(T.a_2.l);
            // The announcement row's click is wired to onRetry.
            FeedScreens.AnnouncementRow(feedState.notice, onRetry, topAlignedModifier, composerHolder, 0);
            // Closes the node started by U() above; it must pair with that call.
            composerHolder.p(true);
        }

        return S3.o_2.a;
    }
}
