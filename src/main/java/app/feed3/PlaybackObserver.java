/*
 * Mirrors Media3 player events into Compose state for the feed. Loading changes update the loading
 * flag, and the first loading event for a new video launches a PlaybackStartJob on the app-wide
 * scope. startedId records which video id that job was started for, so the job runs once per id.
 * Player errors set a fixed error message and clear loading. Playback-state changes update
 * buffering, clear the error once the player is ready, and then ask the shared holder to recompute
 * its readiness.
 */
package app.feed3;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.AppGraph;
import app.diagnostics.VideoPlayerHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlaybackObserver implements Player.Listener {
    public final VideoPlayerHolder playerHolder;

    public final MutableState buffering;

    public final MutableState errorMessage;

    public final AppGraph appGraph;

    public final MutableState loading;

    /**
     * Id of the video whose start job was last launched. It is also handed to the job, which
     * shares it with this listener.
     */
    public final MutableState startedId;

    public final MutableIntState pageIndex;

    public final MutableState fetcher;

    public final MutableState pendingPosition;

    public final MutableState isReady;

    public final MutableState mediaSession;

    public final MutableState buffered;

    public final MutableState isPlaying;

    public final MutableState playbackError;

    public final MutableState holder;

    public PlaybackObserver(final VideoPlayerHolder playerHolder, final MutableState buffering,

      final MutableState errorMessage, final AppGraph appGraph, final MutableState loading,

      final MutableState startedId, final MutableIntState pageIndex, final MutableState fetcher,

      final MutableState pendingPosition, final MutableState isReady, final MutableState mediaSession,

      final MutableState buffered, final MutableState isPlaying,

      final MutableState playbackError, final MutableState holder) {
        this.playerHolder = playerHolder;
        this.buffering = buffering;
        this.errorMessage = errorMessage;
        this.appGraph = appGraph;
        this.loading = loading;
        this.startedId = startedId;
        this.pageIndex = pageIndex;
        this.fetcher = fetcher;
        this.pendingPosition = pendingPosition;
        this.isReady = isReady;
        this.mediaSession = mediaSession;
        this.buffered = buffered;
        this.isPlaying = isPlaying;
        this.playbackError = playbackError;
        this.holder = holder;
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        // Written on both transitions, so the flag drops back to false as soon as the player stops
        // loading.
        this.loading.setValue(Boolean.valueOf(isLoading));
        if (isLoading) {
            final VideoItem current = this.playerHolder.currentVideo;
            final String currentId = current != null ? current.getId() : null;
            // Launches only when the current id differs from the recorded one. Repeated loading
            // bursts for the same video start no new job. With no current video and a null
            // recorded id, the ids are equal and nothing runs.
            if (!Intrinsics.areEqual(currentId, (String) this.startedId.getValue())) {
                final VideoItem current1 = this.playerHolder.currentVideo;
                this.startedId.setValue(current1 != null ? current1.getId() : null);
                final VideoItem current2 = this.playerHolder.currentVideo;
                final String id = current2 != null ? current2.getId() : null;
                // The page index is read at launch time, so the job works with the page that was
                // selected when loading began.
                final int index = this.pageIndex.getIntValue();
                // Runs on appScope rather than a screen scope, so it is not cancelled along with
                // this listener. The final null is the job's parent continuation.
                BuildersKt.launch(this.appGraph.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaybackStartJob(index, id, this.fetcher, this.pendingPosition, this.isReady, this.mediaSession, this.startedId, this.buffered, this.isPlaying, this.playbackError, this.holder, this.errorMessage, null));
            }
        }
    }

    @Override
    public final void onPlayerError(final PlaybackException ex) {
        // Throws if Media3 ever passes null, naming the parameter "failure".
        Intrinsics.checkNotNullParameter(ex, "failure");
        this.errorMessage.setValue("\u6682\u65f6\u65e0\u6cd5\u64ad\u653e\uff0c\u70b9\u51fb\u91cd\u8bd5");
        // Loading is cleared so the UI shows the error instead of a spinner.
        this.loading.setValue(Boolean.FALSE);
    }

    @Override
    public final void onPlaybackStateChanged(final int playbackState) {
        // STATE_BUFFERING sets the flag; every other state clears it.
        this.buffering.setValue(playbackState == Player.STATE_BUFFERING);
        // Reaching STATE_READY clears an earlier error, so recovering playback hides the retry
        // message.
        if (playbackState == Player.STATE_READY) {
            this.errorMessage.setValue(null);
        }
        // Runs after the flags above for every state change, so the holder sees the state that was
        // just set.
        this.playerHolder.updatePlaybackReady();
    }
}
