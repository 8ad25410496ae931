/*
 * Lifecycle observer that forwards the owner's start and stop events to the feed screen's
 * handlers. It stores the state holders it is given and, on each matching event, passes them to
 * FeedScreens.handleStart or FeedScreens.handleStop. It holds no state of its own beyond those
 * references. FeedDisposableEffect builds it, registers it and may also call handleStart itself.
 */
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

public final class LifecycleEffectObserver implements LifecycleEventObserver {
    public final Context context;
    public final AppGraph graph;
    public final MutableState holder;
    public final MutableState loadedId;
    public final MutableState muted;
    public final MutableState startedId;
    /**
     * isLoading, pageIndex, fetcher, error and refreshing reach only handleStart; the ON_STOP
     * branch does not pass them on.
     */
    public final MutableState isLoading;
    public final MutableIntState pageIndex;
    public final MutableState fetcher;
    public final MutableState error;
    public final MutableState refreshing;
    /**
     * The field names match the constructor parameters; scrolled, visible, title and likeState
     * fill handleStart's twelfth to fifteenth slots, so their order here decides which holder
     * lands in which handleStart parameter.
     */
    public final MutableState scrolled;
    public final MutableState visible;
    public final MutableState title;
    public final MutableState likeState;
    public final MutableState buffering;
    public final MutableLongState resumePosition;
    public final MutableState resumeId;
    public final MutableState resumePlayWhenReady;

    public LifecycleEffectObserver(Context context,
                                   AppGraph graph,
                                   MutableState holder,
                                   MutableState loadedId,
                                   MutableState muted,
                                   MutableState startedId,
                                   MutableState isLoading,
                                   MutableIntState pageIndex,
                                   MutableState fetcher,
                                   MutableState error,
                                   MutableState refreshing,
                                   MutableState scrolled,
                                   MutableState visible,
                                   MutableState title,
                                   MutableState likeState,
                                   MutableState buffering,
                                   MutableLongState resumePosition,
                                   MutableState resumeId,
                                   MutableState resumePlayWhenReady) {
        // Each argument is stored as given; the constructor runs no checks and registers nothing,
        // since FeedDisposableEffect adds the observer to the lifecycle.
        this.context = context;
        this.graph = graph;
        this.holder = holder;
        this.loadedId = loadedId;
        this.muted = muted;
        this.startedId = startedId;
        this.isLoading = isLoading;
        this.pageIndex = pageIndex;
        this.fetcher = fetcher;
        this.error = error;
        this.refreshing = refreshing;
        this.scrolled = scrolled;
        this.visible = visible;
        this.title = title;
        this.likeState = likeState;
        this.buffering = buffering;
        this.resumePosition = resumePosition;
        this.resumeId = resumeId;
        this.resumePlayWhenReady = resumePlayWhenReady;
    }

    /**
     * source is not read, so the observer reacts the same way whichever owner sends the event.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_START and ON_STOP are handled; every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_START) {
            // ON_START runs the start handler. FeedDisposableEffect also calls it directly when
            // the owner is already started, so it must tolerate running for a state that is
            // already shown.
            FeedScreens.handleStart(
                this.context,
                this.graph,
                this.holder,
                this.loadedId,
                this.muted,
                this.startedId,
                this.isLoading,
                this.pageIndex,
                this.fetcher,
                this.error,
                this.refreshing,
                this.scrolled,
                this.visible,
                this.title,
                this.likeState,
                this.buffering
            );
            // After handleStart the method returns at once; the ON_STOP check below runs only for
            // events other than ON_START.
            return;
        }

        // handleStop takes holder first and graph fifth, an order different from handleStart's;
        // FeedLifecycleDisposer is given the same eight holders in this same order.
        if (event == Lifecycle.Event.ON_STOP) {
            // ON_STOP runs the stop handler with a smaller set of holders. It receives
            // resumePosition, resumeId and resumePlayWhenReady, which the start path does not use.
            FeedScreens.handleStop(
                this.holder,
                this.resumePosition,
                this.resumeId,
                this.resumePlayWhenReady,
                this.graph,
                this.startedId,
                this.buffering,
                this.loadedId
            );
        }
    }
}
