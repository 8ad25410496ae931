package app.feed3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.diagnostics.AppGraph;
import app.screens.FeedScreens;

/**
 * Composable restart lambda for FeedScreens.FeedContent that keeps every captured callback and the
 * modifier.
 */
public final class FeedContentLambda implements Function2 {
    public final UiState feed;
    public final AppGraph pageState;
    public final Function0 onRetry;
    public final Function2 header;
    public final Function1 onVideoClick;
    public final Function1 onLikeClick;
    public final Function0 onShare;
    public final Function0 onMore;
    public final Modifier modifier;
    public final int changedFlags;
    public final int kind;

    public FeedContentLambda(UiState feed,
                             AppGraph pageState,
                             Function0 onRetry,
                             Function2 header,
                             Function1 onVideoClick,
                             Function1 onLikeClick,
                             Function0 onShare,
                             Function0 onMore,
                             Modifier modifier,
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
    public final Object invoke(Object composer, Object scope) {
        int currentKind = this.kind;
        Composer composerHolder = (Composer) composer;
        int updatedFlags;

        // Case 1 only reads onMore into a local first, so it passes exactly the same arguments as
        // case 0. An unknown kind falls into case 0.
        switch (currentKind) {
            default:
            case 0: {
                // Sets bit 1 on the changed flags for the recomposition call.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier currentModifier = this.modifier;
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
                return Unit.INSTANCE;
            }
            case 1: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 openAction = this.onMore;
                Modifier currentModifier = this.modifier;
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
                return Unit.INSTANCE;
            }
        }
    }
}
