package app.feed3;

import H.q_2;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.AppGraph;
import screens.FeedScreens;

/**
 * Composable restart lambda that calls FeedScreens.VideoPage again with the captured page values
 * and both change-flag words.
 */
public final class VideoItemLambda implements f4.e_2 {
    public final VideoItem video;
    public final boolean isSelected;
    public final AppGraph pageState;
    public final z1.y_2 player;
    public final boolean showControls;
    public final boolean muted;
    public final boolean loading;
    public final String title;
    public final f4.a_2 onPlay;
    public final boolean liked;
    public final f4.a_2 onLike;
    public final f4.c_2 onComment;
    public final f4.c_2 onShare;
    public final int changedFlags;
    public final int changedFlags2;

    public VideoItemLambda(VideoItem video,
                           boolean isSelected,
                           AppGraph pageState,
                           z1.y_2 player,
                           boolean showControls,
                           boolean muted,
                           boolean loading,
                           String title,
                           f4.a_2 onPlay,
                           boolean liked,
                           f4.a_2 onLike,
                           f4.c_2 onComment,
                           f4.c_2 onShare,
                           int changedFlags,
                           int changedFlags2) {
        this.video = video;
        this.isSelected = isSelected;
        this.pageState = pageState;
        this.player = player;
        this.showControls = showControls;
        this.muted = muted;
        this.loading = loading;
        this.title = title;
        this.onPlay = onPlay;
        this.liked = liked;
        this.onLike = onLike;
        this.onComment = onComment;
        this.onShare = onShare;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object g(Object composer, Object scope) {
        q_2 composerHolder = (q_2) composer;
        // Only the first flag word gets bit 1 set; the second is passed through W unchanged.
        int updatedFlags = H.d_2.W(this.changedFlags | 1);
        int updatedFlags2 = H.d_2.W(this.changedFlags2);
        VideoItem currentVideo = this.video;
        boolean currentSelected = this.isSelected;
        AppGraph currentPageState = this.pageState;
        z1.y_2 currentPlayer = this.player;
        boolean currentControls = this.showControls;
        boolean currentMuted = this.muted;
        boolean currentLoading = this.loading;
        String currentTitle = this.title;
        f4.a_2 videoAction = this.onPlay;
        boolean currentLiked = this.liked;
        f4.a_2 currentLikeAction = this.onLike;
        f4.c_2 commentAction = this.onComment;
        f4.c_2 shareAction = this.onShare;

        // The arguments are positional, and many of them are booleans or share a callback type.
        // Keep this order in step with the VideoPage signature, because a swap would still
        // compile.
        FeedScreens.VideoPage(
            currentVideo,
            currentSelected,
            currentPageState,
            currentPlayer,
            currentControls,
            currentMuted,
            currentLoading,
            currentTitle,
            videoAction,
            currentLiked,
            currentLikeAction,
            commentAction,
            shareAction,
            composerHolder,
            updatedFlags,
            updatedFlags2
        );
        return S3.o_2.a;
    }
}
