package app.feed3;

import H.K_2;
import H.d0_2;
import H.h0_2;
import H.i0_2;

import android.content.Context;

import app.announcement.ui.DisposableEffectResultImpl;
import app.diagnostics.AppGraph;
import screens.FeedScreens;

/**
 * DisposableEffect body that registers a lifecycle observer for the feed and returns a result
 * object that also gets the owner and the observer.
 */
public final class FeedDisposableEffect implements f4.c_2 {
    public final androidx.lifecycle.t_2 lifecycleOwner;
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
    public final d0_2 visible;
    public final d0_2 title;
    public final d0_2 likeState;
    public final d0_2 commentsOpen;
    public final d0_2 lastEvent;
    public final i0_2 progress;
    public final d0_2 count;
    public final d0_2 extra;

    public FeedDisposableEffect(androidx.lifecycle.t_2 lifecycleOwner,
                                Context context,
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
                                d0_2 visible,
                                d0_2 title,
                                d0_2 likeState,
                                d0_2 commentsOpen,
                                d0_2 lastEvent,
                                i0_2 progress,
                                d0_2 count,
                                d0_2 extra) {
        this.lifecycleOwner = lifecycleOwner;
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
        this.visible = visible;
        this.title = title;
        this.likeState = likeState;
        this.commentsOpen = commentsOpen;
        this.lastEvent = lastEvent;
        this.progress = progress;
        this.count = count;
        this.extra = extra;
    }

    @Override
    public final Object b(Object effectScope) {
        K_2 implicitEffectScope = (K_2) effectScope;
        // Fails fast if the effect scope is null.
        g4.k_2.e(implicitEffectScope, "$this$DisposableEffect");

        d0_2 fullscreenState = this.fullscreen;
        d0_2 loadingState = this.loading;
        d0_2 titleState = this.title;
        Context appContext = this.context;
        AppGraph pageState = this.pageState;
        d0_2 videoState = this.videoId;
        d0_2 showControlsState = this.showControls;
        d0_2 mutedState = this.muted;
        d0_2 playingState = this.playing;
        h0_2 indexState = this.index;
        d0_2 errorState = this.error;
        d0_2 refreshingState = this.refreshing;
        d0_2 visibleState = this.visible;
        d0_2 likeStateState = this.likeState;
        d0_2 commentsState = this.commentsOpen;
        d0_2 lastEventState = this.lastEvent;
        i0_2 progressState = this.progress;
        d0_2 countState = this.count;
        d0_2 extraState = this.extra;

        // Argument order matters here. The observer's constructor names differ from the values
        // passed: it gets lastEvent, progress, count and extra in the slots it calls title,
        // likeState, commentsOpen, lastEvent, progress and count.
        LifecycleEffectObserver observer = new LifecycleEffectObserver(
            appContext,
            pageState,
            videoState,
            showControlsState,
            mutedState,
            playingState,
            fullscreenState,
            indexState,
            loadingState,
            errorState,
            refreshingState,
            visibleState,
            titleState,
            likeStateState,
            commentsState,
            lastEventState,
            progressState,
            countState,
            extraState
        );

        androidx.lifecycle.t_2 owner = this.lifecycleOwner;
        // The observer is added before the state check, so a later STARTED transition still
        // reaches it.
        owner.c().a(observer);

        // Already at least STARTED: run the start handler right away.
        if (owner.c().h().compareTo(androidx.lifecycle.o_2.STARTED) >= 0) {
            // An observer added to an already started owner may not get a fresh start event, so
            // the start handler is called directly here as well.
            FeedScreens.handleStart(
                appContext,
                pageState,
                videoState,
                showControlsState,
                mutedState,
                playingState,
                fullscreenState,
                indexState,
                loadingState,
                errorState,
                refreshingState,
                visibleState,
                titleState,
                likeStateState,
                commentsState,
                lastEventState
            );
        }

        // The result gets the owner and the observer, presumably so it can remove the observer on
        // dispose, plus the holders that the stop path uses.
        return new DisposableEffectResultImpl(
            owner,
            observer,
            videoState,
            progressState,
            countState,
            extraState,
            pageState,
            playingState,
            lastEventState,
            showControlsState
        );
    }
}
