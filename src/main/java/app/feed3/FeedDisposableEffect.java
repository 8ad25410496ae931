/*
 * Body of a DisposableEffect that ties the feed's playback and loading state holders to a
 * lifecycle owner. Each run builds a LifecycleEffectObserver over the shared holders and registers
 * it with the owner's lifecycle. It calls FeedScreens.handleStart at once if the owner is already
 * STARTED or RESUMED, then returns a FeedLifecycleDisposer. The observer, the direct start call
 * and the disposer all receive the same holder objects, so the start handler, the stop handler and
 * this effect act on one set of state.
 */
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

import app.announcement.ui.FeedLifecycleDisposer;
import app.diagnostics.AppGraph;
import app.screens.FeedScreens;

public final class FeedDisposableEffect implements Function1 {
    /**
     * Owner whose lifecycle the observer is added to; the same owner goes to the returned disposer
     * together with that observer.
     */
    public final LifecycleOwner lifecycleOwner;
    public final Context context;
    public final AppGraph graph;
    public final MutableState holder;
    public final MutableState loadedId;
    public final MutableState muted;
    public final MutableState startedId;
    public final MutableState isLoading;
    public final MutableIntState pageIndex;
    public final MutableState fetcher;
    public final MutableState error;
    public final MutableState refreshing;
    public final MutableState visible;
    public final MutableState title;
    public final MutableState likeState;
    public final MutableState commentsOpen;
    public final MutableState buffering;
    /**
     * The resume position, id and play-when-ready holders are not passed to handleStart from here;
     * they go into the observer, whose ON_STOP branch hands them to handleStop, and into the
     * disposer.
     */
    public final MutableLongState resumePosition;
    public final MutableState resumeId;
    public final MutableState resumePlayWhenReady;

    public FeedDisposableEffect(LifecycleOwner lifecycleOwner,
                                Context context,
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
                                MutableState visible,
                                MutableState title,
                                MutableState likeState,
                                MutableState commentsOpen,
                                MutableState buffering,
                                MutableLongState resumePosition,
                                MutableState resumeId,
                                MutableState resumePlayWhenReady) {
        this.lifecycleOwner = lifecycleOwner;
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
        this.visible = visible;
        this.title = title;
        this.likeState = likeState;
        this.commentsOpen = commentsOpen;
        this.buffering = buffering;
        this.resumePosition = resumePosition;
        this.resumeId = resumeId;
        this.resumePlayWhenReady = resumePlayWhenReady;
    }

    @Override
    public final Object invoke(Object effectScope) {
        DisposableEffectScope implicitEffectScope = (DisposableEffectScope) effectScope;
        // A null scope throws here, before any observer is created or registered.
        Intrinsics.checkNotNullParameter(implicitEffectScope, "$this$DisposableEffect");

        // The holders are read into locals once, so the observer, the direct handleStart call and
        // the disposer all get the same references from this run.
        MutableState isLoadingState = this.isLoading;
        MutableState fetcherState = this.fetcher;
        MutableState titleState = this.title;
        Context appContext = this.context;
        AppGraph graph = this.graph;
        MutableState holderState = this.holder;
        MutableState loadedIdState = this.loadedId;
        MutableState mutedState = this.muted;
        MutableState startedIdState = this.startedId;
        MutableIntState pageIndexState = this.pageIndex;
        MutableState errorState = this.error;
        MutableState refreshingState = this.refreshing;
        MutableState visibleState = this.visible;
        MutableState likeStateState = this.likeState;
        MutableState commentsState = this.commentsOpen;
        MutableState bufferingState = this.buffering;
        MutableLongState resumePositionState = this.resumePosition;
        MutableState resumeIdState = this.resumeId;
        MutableState resumePlayWhenReadyState = this.resumePlayWhenReady;

        // Argument order matters here. The observer's constructor names differ from the values
        // passed: it gets visible, title, likeState and commentsOpen in the slots it calls
        // scrolled, visible, title and likeState.
        LifecycleEffectObserver observer = new LifecycleEffectObserver(
            appContext,
            graph,
            holderState,
            loadedIdState,
            mutedState,
            startedIdState,
            isLoadingState,
            pageIndexState,
            fetcherState,
            errorState,
            refreshingState,
            visibleState,
            titleState,
            likeStateState,
            commentsState,
            bufferingState,
            resumePositionState,
            resumeIdState,
            resumePlayWhenReadyState
        );

        LifecycleOwner owner = this.lifecycleOwner;
        // The observer is registered before the state check below, so an ON_START delivered after
        // this point reaches handleStart through the observer.
        owner.getLifecycle().addObserver(observer);

        // Already at least STARTED: run the start handler right away.
        if (owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            // These sixteen arguments reach handleStart in the same positions as from the
            // observer's ON_START branch, because the observer stores visible, title, likeState
            // and commentsOpen and passes them back in that same order.
            FeedScreens.handleStart(
                appContext,
                graph,
                holderState,
                loadedIdState,
                mutedState,
                startedIdState,
                isLoadingState,
                pageIndexState,
                fetcherState,
                errorState,
                refreshingState,
                visibleState,
                titleState,
                likeStateState,
                commentsState,
                bufferingState
            );
        }

        // The disposer gets the owner and this observer first, then the same eight holders, in the
        // same order, that the observer's ON_STOP branch passes to handleStop.
        return new FeedLifecycleDisposer(
            owner,
            observer,
            holderState,
            resumePositionState,
            resumeIdState,
            resumePlayWhenReadyState,
            graph,
            startedIdState,
            bufferingState,
            loadedIdState
        );
    }
}
