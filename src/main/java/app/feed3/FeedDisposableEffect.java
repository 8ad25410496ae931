package app.feed3;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.announcement.ui.DisposableEffectResultImpl;
import app.diagnostics.AppGraph;
import app.screens.FeedScreens;

/**
 * DisposableEffect body that registers a lifecycle observer for the feed and returns a result
 * object that also gets the owner and the observer.
 */
public final class FeedDisposableEffect implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final Context context;
    public final AppGraph pageState;
    public final MutableState videoId;
    public final MutableState showControls;
    public final MutableState muted;
    public final MutableState playing;
    public final MutableState fullscreen;
    public final MutableIntState index;
    public final MutableState loading;
    public final MutableState error;
    public final MutableState refreshing;
    public final MutableState visible;
    public final MutableState title;
    public final MutableState likeState;
    public final MutableState commentsOpen;
    public final MutableState lastEvent;
    public final MutableLongState progress;
    public final MutableState count;
    public final MutableState extra;

    public FeedDisposableEffect(LifecycleOwner lifecycleOwner,
                                Context context,
                                AppGraph pageState,
                                MutableState videoId,
                                MutableState showControls,
                                MutableState muted,
                                MutableState playing,
                                MutableState fullscreen,
                                MutableIntState index,
                                MutableState loading,
                                MutableState error,
                                MutableState refreshing,
                                MutableState visible,
                                MutableState title,
                                MutableState likeState,
                                MutableState commentsOpen,
                                MutableState lastEvent,
                                MutableLongState progress,
                                MutableState count,
                                MutableState extra) {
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
    public final Object invoke(Object effectScope) {
        DisposableEffectScope implicitEffectScope = (DisposableEffectScope) effectScope;
        // Fails fast if the effect scope is null.
        Intrinsics.checkNotNullParameter(implicitEffectScope, "$this$DisposableEffect");

        MutableState fullscreenState = this.fullscreen;
        MutableState loadingState = this.loading;
        MutableState titleState = this.title;
        Context appContext = this.context;
        AppGraph pageState = this.pageState;
        MutableState videoState = this.videoId;
        MutableState showControlsState = this.showControls;
        MutableState mutedState = this.muted;
        MutableState playingState = this.playing;
        MutableIntState indexState = this.index;
        MutableState errorState = this.error;
        MutableState refreshingState = this.refreshing;
        MutableState visibleState = this.visible;
        MutableState likeStateState = this.likeState;
        MutableState commentsState = this.commentsOpen;
        MutableState lastEventState = this.lastEvent;
        MutableLongState progressState = this.progress;
        MutableState countState = this.count;
        MutableState extraState = this.extra;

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

        LifecycleOwner owner = this.lifecycleOwner;
        // The observer is added before the state check, so a later STARTED transition still
        // reaches it.
        owner.getLifecycle().addObserver(observer);

        // Already at least STARTED: run the start handler right away.
        if (owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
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
