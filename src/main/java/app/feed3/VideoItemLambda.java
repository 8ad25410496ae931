package app.feed3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.AppGraph;
import app.screens.FeedScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda that calls FeedScreens.VideoPage again with the captured page values
 * and both change-flag words.
 */
public final class VideoItemLambda implements Function2 {
    public final VideoItem video;
    public final boolean isSelected;
    public final AppGraph pageState;
    public final ExoPlayer player;
    public final boolean showControls;
    public final boolean muted;
    public final boolean loading;
    public final String title;
    public final Function0 onPlay;
    public final boolean liked;
    public final Function0 onLike;
    public final Function1 onComment;
    public final Function1 onShare;
    public final int changedFlags;
    public final int changedFlags2;

    public VideoItemLambda(VideoItem video,
                           boolean isSelected,
                           AppGraph pageState,
                           ExoPlayer player,
                           boolean showControls,
                           boolean muted,
                           boolean loading,
                           String title,
                           Function0 onPlay,
                           boolean liked,
                           Function0 onLike,
                           Function1 onComment,
                           Function1 onShare,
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
    public final Object invoke(Object composer, Object scope) {
        Composer composerHolder = (Composer) composer;
        // Only the first flag word gets bit 1 set; the second is passed through updateChangedFlags unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        VideoItem currentVideo = this.video;
        boolean currentSelected = this.isSelected;
        AppGraph currentPageState = this.pageState;
        ExoPlayer currentPlayer = this.player;
        boolean currentControls = this.showControls;
        boolean currentMuted = this.muted;
        boolean currentLoading = this.loading;
        String currentTitle = this.title;
        Function0 videoAction = this.onPlay;
        boolean currentLiked = this.liked;
        Function0 currentLikeAction = this.onLike;
        Function1 commentAction = this.onComment;
        Function1 shareAction = this.onShare;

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
        return Unit.INSTANCE;
    }
}
