package app.feed3;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import android.content.Context;

import app.diagnostics.AppGraph;
import app.screens.FeedScreens;

/**
 * Lifecycle observer that forwards start and stop events to FeedScreens with the shared feed state
 * holders.
 */
public final class LifecycleEffectObserver implements LifecycleEventObserver {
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
    public final MutableState scrolled;
    public final MutableState visible;
    public final MutableState title;
    public final MutableState likeState;
    public final MutableState commentsOpen;
    public final MutableLongState lastEvent;
    public final MutableState progress;
    public final MutableState count;

    public LifecycleEffectObserver(Context context,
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
                                   MutableState scrolled,
                                   MutableState visible,
                                   MutableState title,
                                   MutableState likeState,
                                   MutableState commentsOpen,
                                   MutableLongState lastEvent,
                                   MutableState progress,
                                   MutableState count) {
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
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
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
