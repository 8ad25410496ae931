package app.feed3;

import H.d0_2;
import H.g0_2;
import H.q_2;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.AppGraph;
import diagnostics.LikeAction;
import app.diagnostics.VideoPlayerHolder;
import screens.FeedScreens;

/**
 * Content for one VerticalPager page; it renders the video at that index with state that is live
 * only on the current page.
 */
public final class VerticalPagerPage implements f4.g_2 {
    public final UiState feed;
    public final w.d_2 pager;
    public final AppGraph pageState;
    public final f4.c_2 onVideoClick;
    public final f4.c_2 onLike;
    public final d0_2 playerHolder;
    public final d0_2 selectedVideoId;
    public final d0_2 muted;
    public final d0_2 loading;
    public final d0_2 title;
    public final g0_2 pageOffset;
    public final d0_2 liked;
    public final d0_2 likeState;
    public final d0_2 pendingLike;

    public VerticalPagerPage(UiState feed,
                             w.d_2 pager,
                             AppGraph pageState,
                             f4.c_2 onVideoClick,
                             f4.c_2 onLike,
                             d0_2 playerHolder,
                             d0_2 selectedVideoId,
                             d0_2 muted,
                             d0_2 loading,
                             d0_2 title,
                             g0_2 pageOffset,
                             d0_2 liked,
                             d0_2 likeState,
                             d0_2 pendingLike) {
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
    public final Object d(Object scope, Object pageIndex, Object composer, Object flags) {
        w.z_2 pagerScope = (w.z_2) scope;
        int page = ((Number) pageIndex).intValue();
        q_2 composerHolder = (q_2) composer;
        int changedFlags = ((Number) flags).intValue();

        g4.k_2.e(pagerScope, "$this$VerticalPager");

        // The element lookup is safe when out of range, so an index past the end of feed.items
        // renders nothing.
        VideoItem video = (VideoItem) T3.m_2.w0(page, this.feed.items);
        if (video == null) {
            return S3.o_2.a;
        }

        boolean currentPage = page == this.pager.o();
        z1.y_2 holderPlayer = null;

        // Only the current page receives the shared player; other pages get null.
        if (page == this.pager.o()) {
            VideoPlayerHolder holder = (VideoPlayerHolder) this.playerHolder.getValue();
            if (holder != null) {
                holderPlayer = holder.player;
            }
        }

        // Despite its name, this is passed into VideoPage's showControls slot. It is true unless
        // this is the current page and it is already the selected video.
        boolean loadingState = !(page == this.pager.o()
            && g4.k_2.a((String) this.selectedVideoId.getValue(), video.getId()));
        boolean mutedState = page == this.pager.o() && ((Boolean) this.muted.getValue()).booleanValue();
        boolean titleVisible = page == this.pager.o() && ((Boolean) this.loading.getValue()).booleanValue();
        String pageTitle = page == this.pager.o() ? (String) this.title.getValue() : null;

        composerHolder.Q(-499576308);
        // Whether the page index argument counts as changed for the remembered alpha lambda.
        int modifierMask = (changedFlags & 112) ^ 48;
        boolean usePageChanged = (modifierMask > 32 && composerHolder.d(page)) || (changedFlags & 48) == 32;
        boolean changedAlpha = composerHolder.f(this.pager) | usePageChanged;

        Object cachedAlpha = composerHolder.G();
        // The alpha lambda is rebuilt when the page or the pager changes, so it always compares
        // against the right index.
        if (changedAlpha || cachedAlpha == H.m_2.a) {
            cachedAlpha = new PageIndicatorAlpha(page, this.pager, this.pageOffset);
            composerHolder.a0(cachedAlpha);
        }

        f4.a_2 pageAlpha = (f4.a_2) cachedAlpha;
        composerHolder.p(false);

        boolean likedState = ((Boolean) this.liked.getValue()).booleanValue();
        composerHolder.Q(-499572226);
        Object cachedLikeAction = composerHolder.G();

        // The like action is remembered once and never rebuilt; it captures only state holders, so
        // it stays valid.
        if (cachedLikeAction == H.m_2.a) {
            cachedLikeAction = new LikeAction(this.likeState, 13, this.pendingLike);
            composerHolder.a0(cachedLikeAction);
        }

        f4.a_2 likeAction = (f4.a_2) cachedLikeAction;
        composerHolder.p(false);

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

        return S3.o_2.a;
    }
}
