package app.announcement.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import app.diagnostics.AppGraph;
import app.feed3.LifecycleEffectObserver;
import app.screens.FeedScreens;

/**
 * Dispose side of the feed's lifecycle effect (feed3.FeedDisposableEffect): removes the observer
 * and runs the stop handler with the holders it uses, as an ON_STOP would.
 */
public final class FeedLifecycleDisposer implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final LifecycleEffectObserver observer;
    public final MutableState holder;
    public final MutableLongState resumePosition;
    public final MutableState resumeId;
    public final MutableState resumePlayWhenReady;
    public final AppGraph graph;
    public final MutableState startedId;
    public final MutableState buffering;
    public final MutableState loadedId;

    public FeedLifecycleDisposer(LifecycleOwner owner, LifecycleEffectObserver observer, MutableState holder, MutableLongState resumePosition, MutableState resumeId, MutableState resumePlayWhenReady, AppGraph graph, MutableState startedId, MutableState buffering, MutableState loadedId) {
        this.owner = owner;
        this.observer = observer;
        this.holder = holder;
        this.resumePosition = resumePosition;
        this.resumeId = resumeId;
        this.resumePlayWhenReady = resumePlayWhenReady;
        this.graph = graph;
        this.startedId = startedId;
        this.buffering = buffering;
        this.loadedId = loadedId;
    }

    @Override
    public final void dispose() {
        // The observer is removed before the stop handler runs, so the owner's lifecycle sends it
        // no further events once the effect is disposed.
        this.owner.getLifecycle().removeObserver(this.observer);
        // The stop handler runs on every disposal, whatever the lifecycle state, so the holders
        // are saved even if ON_STOP never arrived.
        FeedScreens.handleStop(this.holder, this.resumePosition, this.resumeId, this.resumePlayWhenReady, this.graph, this.startedId, this.buffering, this.loadedId);
    }
}
