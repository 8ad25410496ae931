/*
 * Content lambda for a PullToRefreshBox that lays out the feed's pager screen. Unless Compose lets
 * it skip, it emits a full-size Box layout node by hand. Inside that node it places a black
 * vertical pager whose pages come from VerticalPagerPage, an error banner pinned to the bottom and
 * the announcement row pinned to the top. The feed snapshot and the player, loading, error,
 * progress and mute holders pass straight through to each page; this class itself reads only the
 * feed's error, loading and notice.
 */
package app.feed3;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import callbacks.ShortFeedPageKey;
import app.diagnostics.AppGraph;
import app.screens.FeedScreens;

import app.common.ComposeKit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PullToRefreshContent implements Function3 {
    public final PagerState pager;
    public final UiState feed;
    /**
     * Called when the error banner is tapped.
     */
    public final Function0 onLoadMore;
    public final Function0 onDismissNotice;
    public final AppGraph graph;
    public final Function1 onVideoClick;
    public final Function1 onOpen;
    public final MutableState holder;
    public final MutableState loadedId;
    public final MutableState buffering;
    /**
     * Passed to each VerticalPagerPage in the slot named loading, which that class turns into the
     * titleVisible flag for the current page.
     */
    public final MutableState scrollState;
    public final MutableState error;
    /**
     * Handed to each page's CurrentPageProgress lambda; not read here.
     */
    public final MutableFloatState progress;
    public final MutableState muted;
    public final MutableState mutedToggle;
    public final MutableState volumeHolder;

    public PullToRefreshContent(PagerState pager,
                                UiState feed,
                                Function0 onLoadMore,
                                Function0 onDismissNotice,
                                AppGraph graph,
                                Function1 onVideoClick,
                                Function1 onOpen,
                                MutableState holder,
                                MutableState loadedId,
                                MutableState buffering,
                                MutableState scrollState,
                                MutableState error,
                                MutableFloatState progress,
                                MutableState muted,
                                MutableState mutedToggle,
                                MutableState volumeHolder) {
        this.pager = pager;
        this.feed = feed;
        this.onLoadMore = onLoadMore;
        this.onDismissNotice = onDismissNotice;
        this.graph = graph;
        this.onVideoClick = onVideoClick;
        this.onOpen = onOpen;
        this.holder = holder;
        this.loadedId = loadedId;
        this.buffering = buffering;
        this.scrollState = scrollState;
        this.error = error;
        this.progress = progress;
        this.muted = muted;
        this.mutedToggle = mutedToggle;
        this.volumeHolder = volumeHolder;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object value) {
        BoxScope box = (BoxScope) scope;
        Composer composerHolder = (Composer) composer;
        // flags is the changed-bit value Compose passes as the third argument.
        int flags = ((Number) value).intValue();

        Intrinsics.checkNotNullParameter(box, "$this$PullToRefreshBox");

        // Skips the whole body only when bit 0 of flags is clear, bit 4 is set and the composer
        // reports skipping; for example, flags 16 can skip, while flags 17 or 0 always compose.
        if ((flags & 17) == 16 && composerHolder.getSkipping()) {
            composerHolder.skipToGroupEnd();
        } else {
            Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // Measure policy for a Box aligned top-start that does not propagate min constraints;
            // maybeCachedBoxMeasurePolicy may return a shared instance for this case.
            MeasurePolicy refreshCallback = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compKey = composerHolder.getCompoundKeyHash();
            CompositionLocalMap context = composerHolder.getCurrentCompositionLocalMap();
            // The Box's own modifier is fillMaxSize; it is materialized against this composer
            // before the node is set up.
            Modifier rootModifier = ComposedModifierKt.materializeModifier(composerHolder, fillModifier);

            ComposeUiNode.Companion.getClass();
            Function0 refreshHandler = ComposeUiNode.Companion.getConstructor();
            // Node setup order: start the reusable node, create it when inserting or reuse the
            // existing one otherwise, then set the measure policy, composition locals, key hash
            // and modifier before any child is emitted.
            composerHolder.startReusableNode();

            if (composerHolder.getInserting()) {
                composerHolder.createNode(refreshHandler);
            } else {
                composerHolder.useNode();
            }

            ComposeKit.set(composerHolder, ComposeUiNode.Companion.getSetMeasurePolicy(), refreshCallback);
            ComposeKit.set(composerHolder, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), context);

            Function2 specText = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash is applied only on first insertion or when it differs from the
            // value remembered at this slot, so an unchanged key causes no node update.
            if (composerHolder.getInserting() || !Intrinsics.areEqual(composerHolder.rememberedValue(), compKey)) {
                composerHolder.updateRememberedValue(compKey);
                composerHolder.apply(compKey, specText);
            }

            ComposeKit.set(composerHolder, ComposeUiNode.Companion.getSetModifier(), rootModifier);

            BoxScopeInstance columnDsl =
                BoxScopeInstance.INSTANCE;
            // The black container color is reused at 0.7 alpha as the banner background below.
            long containerColor = ComposeKit.black();
            Shape shape = RectangleShapeKt.getRectangleShape();
            Modifier pagerModifier =
                ComposeKit.background(fillModifier, containerColor, shape);

            // The settled listener is remembered and rebuilt only when the feed instance changes
            // or nothing is remembered yet, so the same listener object survives recompositions
            // with an unchanged feed.
            composerHolder.startReplaceGroup(160951691);
            UiState feedState = this.feed;
            boolean feedChanged = composerHolder.changedInstance(feedState);
            Object settledCallback = composerHolder.rememberedValue();

            if (feedChanged || settledCallback == Composer.Companion.getEmpty()) {
                settledCallback = new ShortFeedPageKey(5, feedState);
                composerHolder.updateRememberedValue(settledCallback);
            }

            Function1 settledListener = (Function1) settledCallback;
            composerHolder.endReplaceGroup();

            PagerState pager = this.pager;
            MutableState holder = this.holder;
            AppGraph graph = this.graph;
            Function1 onVideoClick = this.onVideoClick;
            Function1 onOpen = this.onOpen;
            MutableState loadedId = this.loadedId;
            MutableState buffering = this.buffering;
            MutableState bufferState = this.scrollState;
            MutableState error = this.error;
            MutableFloatState progress = this.progress;
            MutableState muted = this.muted;
            MutableState mutedToggle = this.mutedToggle;
            MutableState volumeHolder = this.volumeHolder;

            // The pager gets the black background modifier, the remembered settled listener and a
            // remembered composable lambda that renders each page through VerticalPagerPage.
            ComposeKit.VerticalPager(
                pager,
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
                ComposableLambdaKt.rememberComposableLambda(
                    -1162232495,
                    true,
                    new VerticalPagerPage(
                        feedState,
                        pager,
                        graph,
                        onVideoClick,
                        onOpen,
                        holder,
                        loadedId,
                        buffering,
                        bufferState,
                        error,
                        progress,
                        muted,
                        mutedToggle,
                        volumeHolder
                    ),
                    composerHolder,
                    54
                ),
                composerHolder,
                24624,
                3072
            );

            // This replace group keeps the conditional banner's slots separate from the pager's,
            // whether or not the banner is shown.
            composerHolder.startReplaceGroup(160989025);
            // The banner shows only when there is an error and nothing is loading, so a retry that
            // is in progress hides it. Tapping it calls onLoadMore.
            if (feedState.error != null && !feedState.loading) {
                long successColor = ComposeKit.white();
                // Banner modifier chain, inner to outer: align bottom-center in the Box,
                // background at 0.7 alpha of the container color, a click that calls onLoadMore,
                // then 14 padding, which falls inside the clickable area; the text is drawn in
                // white.
                ComposeKit.Text(
                    "\u52a0\u8f7d\u4e0b\u4e00\u9875\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5",
                    ComposeKit.padding(
                        ComposeKit.clickable(
                            ComposeKit.background(
                                columnDsl.align(Modifier.Companion, Alignment.Companion.getBottomCenter()),
                                ComposeKit.copyAlpha(containerColor, 0.7f),
                                shape
                            ),
                            onLoadMore
                        ),
                        14.0f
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
            composerHolder.endReplaceGroup();

            // Top-center alignment places the announcement row over the pager's upper edge;
            // because it is emitted after the pager, it is drawn above it.
            Modifier topAlignedModifier = columnDsl.align(Modifier.Companion, Alignment.Companion.getTopCenter());
            // The announcement row's click is wired to onDismissNotice.
            FeedScreens.AnnouncementRow(feedState.notice, onDismissNotice, topAlignedModifier, composerHolder, 0);
            // Closes the node started by startReusableNode() above; it must pair with that call.
            composerHolder.endNode();
        }

        return Unit.INSTANCE;
    }
}
