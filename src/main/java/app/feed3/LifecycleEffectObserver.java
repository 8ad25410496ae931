package app.feed3;

import H.d0_2;
import H.h0_2;
import H.i0_2;

import android.content.Context;

import app.diagnostics.AppGraph;
import screens.FeedScreens;

/**
 * Lifecycle observer that forwards start and stop events to FeedScreens with the shared feed state
 * holders.
 */
public final class LifecycleEffectObserver implements androidx.lifecycle.r_2 {
    public final Context context;
    public final AppGraph pageState;
    public final d0_2 videoId;
    public final d0_2 showControls;
    public final d0_2 muted;
    public final d0_2 playing;
    public final d0_2 fullscreen;
    public final h0_2 index;
    public final d0_2 loading;
    public final d0_2 error;
    public final d0_2 refreshing;
    public final d0_2 scrolled;
    public final d0_2 visible;
    public final d0_2 title;
    public final d0_2 likeState;
    public final d0_2 commentsOpen;
    public final i0_2 lastEvent;
    public final d0_2 progress;
    public final d0_2 count;

    public LifecycleEffectObserver(Context context,
                                   AppGraph pageState,
                                   d0_2 videoId,
                                   d0_2 showControls,
                                   d0_2 muted,
                                   d0_2 playing,
                                   d0_2 fullscreen,
                                   h0_2 index,
                                   d0_2 loading,
                                   d0_2 error,
                                   d0_2 refreshing,
                                   d0_2 scrolled,
                                   d0_2 visible,
                                   d0_2 title,
                                   d0_2 likeState,
                                   d0_2 commentsOpen,
                                   i0_2 lastEvent,
                                   d0_2 progress,
                                   d0_2 count) {
        this.context = context;
        this.pageState = pageState;
        this.videoId = videoId;
        this.showControls = showControls;
        this.muted = muted;
        this.playing = playing;
        this.fullscreen = fullscreen;
        this.index = index;
        this.loading = loading;
        this.error = error;
        this.refreshing = refreshing;
        this.scrolled = scrolled;
        this.visible = visible;
        this.title = title;
        this.likeState = likeState;
        this.commentsOpen = commentsOpen;
        this.lastEvent = lastEvent;
        this.progress = progress;
        this.count = count;
    }

    @Override
    public final void c(androidx.lifecycle.t_2 source, androidx.lifecycle.n_2 event) {
        // Only ordinals 1 and 4 are handled; every other lifecycle event is ignored.
        int eventOrdinal = event.ordinal();

        if (eventOrdinal == 1) {
            // Ordinal 1 runs the start handler. FeedDisposableEffect also calls it directly when
            // the owner is already started, so it must tolerate running for a state that is
            // already shown.
            FeedScreens.handleStart(
                this.context,
                this.pageState,
                this.videoId,
                this.showControls,
                this.muted,
                this.playing,
                this.fullscreen,
                this.index,
                this.loading,
                this.error,
                this.refreshing,
                this.scrolled,
                this.visible,
                this.title,
                this.likeState,
                this.commentsOpen
            );
            // Return early so a start event never falls through to the stop check.
            return;
        }

        if (eventOrdinal == 4) {
            // Ordinal 4 runs the stop handler with a smaller set of holders. It receives
            // lastEvent, progress and count, which the start path does not use.
            FeedScreens.handleStop(
                this.videoId,
                this.lastEvent,
                this.progress,
                this.count,
                this.pageState,
                this.playing,
                this.commentsOpen,
                this.showControls
            );
        }
    }
}
