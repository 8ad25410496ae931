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
public final class DisposableEffectResultImpl implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final LifecycleEffectObserver observer;
    public final MutableState videoId;
    public final MutableLongState position;
    public final MutableState progress;
    public final MutableState count;
    public final AppGraph graph;
    public final MutableState playing;
    public final MutableState commentsOpen;
    public final MutableState showControls;

    public DisposableEffectResultImpl(LifecycleOwner owner, LifecycleEffectObserver observer, MutableState videoId, MutableLongState position, MutableState progress, MutableState count, AppGraph graph, MutableState playing, MutableState commentsOpen, MutableState showControls) {
        this.owner = owner;
        this.observer = observer;
        this.videoId = videoId;
        this.position = position;
        this.progress = progress;
        this.count = count;
        this.graph = graph;
        this.playing = playing;
        this.commentsOpen = commentsOpen;
        this.showControls = showControls;
    }

    @Override
    public final void dispose() {
        this.owner.getLifecycle().removeObserver(this.observer);
        FeedScreens.handleStop(this.videoId, this.position, this.progress, this.count, this.graph, this.playing, this.commentsOpen, this.showControls);
    }
}
