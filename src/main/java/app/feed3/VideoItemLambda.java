/*
 * Lambda that calls FeedScreens.VideoPage again. It stores every argument of one VideoPage call
 * plus two changed-flag words, and when invoked with a composer it passes the same values back in.
 * The second invoke argument is ignored.
 */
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

public final class VideoItemLambda implements Function2 {
    public final VideoItem video;
    public final boolean isSelected;
    public final AppGraph graph;
    public final ExoPlayer player;
    /**
     * The boolean and String arguments are captured by value, so a later change to the state they
     * came from does not reach this lambda; new values need a new lambda.
     */
    public final boolean showCover;
    public final boolean buffering;
    public final boolean loading;
    public final String error;
    public final Function0 progress;
    public final boolean muted;
    public final Function0 onToggleMute;
    public final Function1 onVideoClick;
    public final Function1 onOpen;
    /**
     * The two flag words are kept unmodified and become the last two VideoPage arguments, first
     * then second, so every invoke starts from the values of the original call.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public VideoItemLambda(VideoItem video,
                           boolean isSelected,
                           AppGraph graph,
                           ExoPlayer player,
                           boolean showCover,
                           boolean buffering,
                           boolean loading,
                           String error,
                           Function0 progress,
                           boolean muted,
                           Function0 onToggleMute,
                           Function1 onVideoClick,
                           Function1 onOpen,
                           int changedFlags,
                           int changedFlags2) {
        this.video = video;
        this.isSelected = isSelected;
        this.graph = graph;
        this.player = player;
        this.showCover = showCover;
        this.buffering = buffering;
        this.loading = loading;
        this.error = error;
        this.progress = progress;
        this.muted = muted;
        this.onToggleMute = onToggleMute;
        this.onVideoClick = onVideoClick;
        this.onOpen = onOpen;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object scope) {
        Composer composerHolder = (Composer) composer;
        // Only the first flag word gets bit 1 set; the second is passed through updateChangedFlags unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The locals follow VideoPage's parameter order, and the call below must keep it:
        // isSelected, showCover, buffering, loading and muted are all booleans, so a swap would
        // still compile.
        VideoItem currentVideo = this.video;
        boolean currentSelected = this.isSelected;
        AppGraph currentGraph = this.graph;
        ExoPlayer currentPlayer = this.player;
        boolean currentShowCover = this.showCover;
        boolean currentBuffering = this.buffering;
        boolean currentLoading = this.loading;
        String currentError = this.error;
        Function0 currentProgress = this.progress;
        boolean currentMuted = this.muted;
        Function0 currentToggleMute = this.onToggleMute;
        Function1 currentVideoClick = this.onVideoClick;
        Function1 currentOpen = this.onOpen;

        // Same call shape as in VerticalPagerPage, with isSelected in the slot it fills with
        // currentPage and loading in the slot it fills with titleVisible.
        FeedScreens.VideoPage(
            currentVideo,
            currentSelected,
            currentGraph,
            currentPlayer,
            currentShowCover,
            currentBuffering,
            currentLoading,
            currentError,
            currentProgress,
            currentMuted,
            currentToggleMute,
            currentVideoClick,
            currentOpen,
            composerHolder,
            updatedFlags,
            updatedFlags2
        );
        return Unit.INSTANCE;
    }
}
