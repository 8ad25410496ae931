/*
 * Lambda that calls FeedScreens.FeedContent again. It holds every argument of one FeedContent call
 * and, when invoked with a composer, passes the same feed state, graph, callbacks and modifier
 * back in. The changed flags get bit 0 set and go through updateChangedFlags, and the second
 * invoke argument is unused. Kind 0, kind 1 and any other kind run identical code.
 */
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

public final class FeedContentLambda implements Function2 {
    /**
     * The UiState reference captured at construction; each invoke passes this same reference to
     * FeedContent.
     */
    public final UiState feed;
    public final AppGraph graph;
    public final Function0 onRefresh;
    public final Function2 loadVideoAt;
    public final Function1 onVideoClick;
    public final Function1 onOpen;
    public final Function0 onLoadMore;
    public final Function0 onDismissNotice;
    public final Modifier modifier;
    /**
     * Raw changed flags from the original call; never modified here, each invoke derives a fresh
     * value from them.
     */
    public final int changedFlags;
    public final int kind;

    public FeedContentLambda(UiState feed,
                             AppGraph graph,
                             Function0 onRefresh,
                             Function2 loadVideoAt,
                             Function1 onVideoClick,
                             Function1 onOpen,
                             Function0 onLoadMore,
                             Function0 onDismissNotice,
                             Modifier modifier,
                             int changedFlags,
                             int kind) {
        this.kind = kind;
        this.feed = feed;
        this.graph = graph;
        this.onRefresh = onRefresh;
        this.loadVideoAt = loadVideoAt;
        this.onVideoClick = onVideoClick;
        this.onOpen = onOpen;
        this.onLoadMore = onLoadMore;
        this.onDismissNotice = onDismissNotice;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object scope) {
        int currentKind = this.kind;
        Composer composerHolder = (Composer) composer;
        int updatedFlags;

        // An unknown kind falls into case 0.
        switch (currentKind) {
            default:
            case 0: {
                // Setting bit 0 before updateChangedFlags: for example, captured flags 6 become 7
                // here, while a captured value that already has bit 0 set, such as 7, stays 7.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeedScreens.FeedContent(
                    this.feed,
                    this.graph,
                    this.onRefresh,
                    this.loadVideoAt,
                    this.onVideoClick,
                    this.onOpen,
                    this.onLoadMore,
                    this.onDismissNotice,
                    this.modifier,
                    composerHolder,
                    updatedFlags
                );
                return Unit.INSTANCE;
            }
            // Same call as case 0, with the same arguments in the same order. The order must match
            // FeedContent's parameters, because several slots share the types Function0 and
            // Function1 and a swap would still compile.
            case 1: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeedScreens.FeedContent(
                    this.feed,
                    this.graph,
                    this.onRefresh,
                    this.loadVideoAt,
                    this.onVideoClick,
                    this.onOpen,
                    this.onLoadMore,
                    this.onDismissNotice,
                    this.modifier,
                    composerHolder,
                    updatedFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
