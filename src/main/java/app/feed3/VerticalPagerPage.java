package app.feed3;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.AppGraph;
import diagnostics.LikeAction;
import app.diagnostics.VideoPlayerHolder;
import app.screens.FeedScreens;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content for one VerticalPager page; it renders the video at that index with state that is live
 * only on the current page.
 */
public final class VerticalPagerPage implements Function4 {
    public final UiState feed;
    public final PagerState pager;
    public final AppGraph pageState;
    public final Function1 onVideoClick;
    public final Function1 onLike;
    public final MutableState playerHolder;
    public final MutableState selectedVideoId;
    public final MutableState muted;
    public final MutableState loading;
    public final MutableState title;
    public final MutableFloatState pageOffset;
    public final MutableState liked;
    public final MutableState likeState;
    public final MutableState pendingLike;

    public VerticalPagerPage(UiState feed,
                             PagerState pager,
                             AppGraph pageState,
                             Function1 onVideoClick,
                             Function1 onLike,
                             MutableState playerHolder,
                             MutableState selectedVideoId,
                             MutableState muted,
                             MutableState loading,
                             MutableState title,
                             MutableFloatState pageOffset,
                             MutableState liked,
                             MutableState likeState,
                             MutableState pendingLike) {
        this.feed = feed;
        this.pager = pager;
        this.pageState = pageState;
        this.onVideoClick = onVideoClick;
        this.onLike = onLike;
        this.playerHolder = playerHolder;
        this.selectedVideoId = selectedVideoId;
        this.muted = muted;
        this.loading = loading;
        this.title = title;
        this.pageOffset = pageOffset;
        this.liked = liked;
        this.likeState = likeState;
        this.pendingLike = pendingLike;
    }

    @Override
    public final Object invoke(Object scope, Object pageIndex, Object composer, Object flags) {
        PagerScope pagerScope = (PagerScope) scope;
        int page = ((Number) pageIndex).intValue();
        Composer composerHolder = (Composer) composer;
        int changedFlags = ((Number) flags).intValue();

        Intrinsics.checkNotNullParameter(pagerScope, "$this$VerticalPager");

        // The element lookup is safe when out of range, so an index past the end of feed.items
        // renders nothing.
        VideoItem video = (VideoItem) CollectionsKt.getOrNull(this.feed.items, page);
        if (video == null) {
            return Unit.INSTANCE;
        }

        boolean currentPage = page == this.pager.getCurrentPage();
        ExoPlayer holderPlayer = null;

        // Only the current page receives the shared player; other pages get null.
        if (page == this.pager.getCurrentPage()) {
            VideoPlayerHolder holder = (VideoPlayerHolder) this.playerHolder.getValue();
            if (holder != null) {
                holderPlayer = holder.player;
            }
        }

        // Despite its name, this is passed into VideoPage's showControls slot. It is true unless
        // this is the current page and it is already the selected video.
        boolean loadingState = !(page == this.pager.getCurrentPage()
            && Intrinsics.areEqual((String) this.selectedVideoId.getValue(), video.getId()));
        boolean mutedState = page == this.pager.getCurrentPage() && ((Boolean) this.muted.getValue()).booleanValue();
        boolean titleVisible = page == this.pager.getCurrentPage() && ((Boolean) this.loading.getValue()).booleanValue();
        String pageTitle = page == this.pager.getCurrentPage() ? (String) this.title.getValue() : null;

        composerHolder.startReplaceGroup(-499576308);
        // Whether the page index argument counts as changed for the remembered alpha lambda.
        int modifierMask = (changedFlags & 112) ^ 48;
        boolean usePageChanged = (modifierMask > 32 && composerHolder.changed(page)) || (changedFlags & 48) == 32;
        boolean changedAlpha = composerHolder.changed(this.pager) | usePageChanged;

        Object cachedAlpha = composerHolder.rememberedValue();
        // The alpha lambda is rebuilt when the page or the pager changes, so it always compares
        // against the right index.
        if (changedAlpha || cachedAlpha == Composer.Companion.getEmpty()) {
            cachedAlpha = new PageIndicatorAlpha(page, this.pager, this.pageOffset);
            composerHolder.updateRememberedValue(cachedAlpha);
        }

        Function0 pageAlpha = (Function0) cachedAlpha;
        composerHolder.endReplaceGroup();

        boolean likedState = ((Boolean) this.liked.getValue()).booleanValue();
        composerHolder.startReplaceGroup(-499572226);
        Object cachedLikeAction = composerHolder.rememberedValue();

        // The like action is remembered once and never rebuilt; it captures only state holders, so
        // it stays valid.
        if (cachedLikeAction == Composer.Companion.getEmpty()) {
            cachedLikeAction = new LikeAction(this.likeState, 13, this.pendingLike);
            composerHolder.updateRememberedValue(cachedLikeAction);
        }

        Function0 likeAction = (Function0) cachedLikeAction;
        composerHolder.endReplaceGroup();

        // The flags 0 and 6 are passed as they stand; they are not the changed flags received by
        // this page.
        FeedScreens.VideoPage(
            video,
            currentPage,
            this.pageState,
            holderPlayer,
            loadingState,
            mutedState,
            titleVisible,
            pageTitle,
            pageAlpha,
            likedState,
            likeAction,
            this.onVideoClick,
            this.onLike,
            composerHolder,
            0,
            6
        );

        return Unit.INSTANCE;
    }
}
