package app.feed3;

import H.d0_2;
import H.h0_2;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.AppGraph;
import app.diagnostics.VideoPlayerHolder;

import p1.J_2;

/**
 * Player listener for the feed: mirrors loading, buffering and error into the observable fields
 * and starts one PlaybackStartJob each time a new item begins loading.
 */
public final class PlaybackObserver implements J_2 {
    public final VideoPlayerHolder playerHolder;

    public final d0_2 buffering;

    public final d0_2 errorMessage;

    public final AppGraph appGraph;

    public final d0_2 loading;

    public final d0_2 startedId;

    public final h0_2 pageIndex;

    public final d0_2 pendingItem;

    public final d0_2 pendingPosition;

    public final d0_2 isReady;

    public final d0_2 mediaSession;

    public final d0_2 buffered;

    public final d0_2 isPlaying;

    public final d0_2 playbackError;

    public final d0_2 retryCount;

    public PlaybackObserver(final VideoPlayerHolder playerHolder, final d0_2 buffering,

      final d0_2 errorMessage, final AppGraph appGraph, final d0_2 loading,

      final d0_2 startedId, final h0_2 pageIndex, final d0_2 pendingItem,

      final d0_2 pendingPosition, final d0_2 isReady, final d0_2 mediaSession,

      final d0_2 buffered, final d0_2 isPlaying,

      final d0_2 playbackError, final d0_2 retryCount) {
        this.playerHolder = playerHolder;
        this.buffering = buffering;
        this.errorMessage = errorMessage;
        this.appGraph = appGraph;
        this.loading = loading;
        this.startedId = startedId;
        this.pageIndex = pageIndex;
        this.pendingItem = pendingItem;
        this.pendingPosition = pendingPosition;
        this.isReady = isReady;
        this.mediaSession = mediaSession;
        this.buffered = buffered;
        this.isPlaying = isPlaying;
        this.playbackError = playbackError;
        this.retryCount = retryCount;
    }

    @Override
    public final void E(boolean isLoading) {
        this.loading.setValue(Boolean.valueOf(isLoading));
        if (isLoading) {
            final VideoItem current = this.playerHolder.currentItem;
            final String currentId = current != null ? current.getId() : null;
            // Only fire when the loading item differs from the one already started, so repeated
            // loading callbacks for the same item start no second job.
            if (!g4.k_2.a(currentId, (String) this.startedId.getValue())) {
                final VideoItem current1 = this.playerHolder.currentItem;
                // Record the id before launching the job, so a loading callback that arrives while
                // the job runs sees the item as started.
                this.startedId.setValue(current1 != null ? current1.getId() : null);
                final VideoItem current2 = this.playerHolder.currentItem;
                final String id = current2 != null ? current2.getId() : null;
                final int index = this.pageIndex.j();
                q4.B_2.s(this.appGraph.appScope, null, null, new PlaybackStartJob(index, id, this.pendingItem, this.pendingPosition, this.isReady, this.mediaSession, this.startedId, this.buffered, this.isPlaying, this.playbackError, this.retryCount, this.errorMessage, null), 3);
            }
        }
    }

    @Override
    public final void g(final z1.m_2 ex) {
        g4.k_2.e(ex, "failure");
        // Any player failure replaces the message shown and clears loading; the exception itself
        // is not kept here.
        this.errorMessage.setValue("\u6682\u65f6\u65e0\u6cd5\u64ad\u653e\uff0c\u70b9\u51fb\u91cd\u8bd5");
        this.loading.setValue(Boolean.FALSE);
    }

    @Override
    public final void h(final int playbackState) {
        // State 2 is buffering; every other state clears the flag.
        this.buffering.setValue(playbackState == 2);
        // Reaching state 3 clears an earlier error, so recovering playback hides the retry
        // message.
        if (playbackState == 3) {
            this.errorMessage.setValue(null);
        }
        this.playerHolder.refreshState();
    }
}
