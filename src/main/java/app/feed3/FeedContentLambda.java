package app.feed3;

import H.q_2;

import T.l_2;

import app.diagnostics.AppGraph;
import screens.FeedScreens;

/**
 * Composable restart lambda for FeedScreens.FeedContent that keeps every captured callback and the
 * modifier.
 */
public final class FeedContentLambda implements f4.e_2 {
    public final UiState feed;
    public final AppGraph pageState;
    public final f4.a_2 onRetry;
    public final f4.e_2 header;
    public final f4.c_2 onVideoClick;
    public final f4.c_2 onLikeClick;
    public final f4.a_2 onShare;
    public final f4.a_2 onMore;
    public final l_2 modifier;
    public final int changedFlags;
    public final int kind;

    public FeedContentLambda(UiState feed,
                             AppGraph pageState,
                             f4.a_2 onRetry,
                             f4.e_2 header,
                             f4.c_2 onVideoClick,
                             f4.c_2 onLikeClick,
                             f4.a_2 onShare,
                             f4.a_2 onMore,
                             l_2 modifier,
                             int changedFlags,
                             int kind) {
        this.kind = kind;
        this.feed = feed;
        this.pageState = pageState;
        this.onRetry = onRetry;
        this.header = header;
        this.onVideoClick = onVideoClick;
        this.onLikeClick = onLikeClick;
        this.onShare = onShare;
        this.onMore = onMore;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object g(Object composer, Object scope) {
        int currentKind = this.kind;
        q_2 composerHolder = (q_2) composer;
        int updatedFlags;

        // Case 1 only reads onMore into a local first, so it passes exactly the same arguments as
        // case 0. An unknown kind falls into case 0.
        switch (currentKind) {
            default:
            case 0: {
                // Sets bit 1 on the changed flags for the recomposition call.
                updatedFlags = H.d_2.W(this.changedFlags | 1);
                l_2 currentModifier = this.modifier;
                // The argument order must match the FeedContent signature. Several arguments share
                // a callback type, so swapping two of them would still compile.
                FeedScreens.FeedContent(
                    this.feed,
                    this.pageState,
                    this.onRetry,
                    this.header,
                    this.onVideoClick,
                    this.onLikeClick,
                    this.onShare,
                    this.onMore,
                    currentModifier,
                    composerHolder,
                    updatedFlags
                );
                return S3.o_2.a;
            }
            case 1: {
                updatedFlags = H.d_2.W(this.changedFlags | 1);
                f4.a_2 openAction = this.onMore;
                l_2 currentModifier = this.modifier;
                FeedScreens.FeedContent(
                    this.feed,
                    this.pageState,
                    this.onRetry,
                    this.header,
                    this.onVideoClick,
                    this.onLikeClick,
                    this.onShare,
                    openAction,
                    currentModifier,
                    composerHolder,
                    updatedFlags
                );
                return S3.o_2.a;
            }
        }
    }
}
