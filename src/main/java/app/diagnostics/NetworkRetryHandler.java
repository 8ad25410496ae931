/*
 * Player listener that re-prepares an ExoPlayer after network I/O errors while playback is wanted.
 * Errors schedule player.prepare on a handler bound to the player's application looper with a
 * growing delay, and a regained default network runs it at once. Reaching READY, changing media
 * item or pausing cancels any pending retry.
 */
package app.diagnostics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.collections.CollectionsKt;

public final class NetworkRetryHandler implements Player.Listener {
    public final Handler handler;
    public final ConnectivityManager connectivityManager;
    public boolean recovering;
    public int retryCount;
    public final Runnable retryRunnable;
    public final ExoPlayer player;
    public final ConnectivityManager.NetworkCallback networkCallback;
    public boolean stalled;

    public NetworkRetryHandler(Context context, ExoPlayer player) {
        this.player = player;
        this.handler = new Handler(player.getApplicationLooper());
        this.connectivityManager = context.getSystemService(ConnectivityManager.class);
        // Bound once so the same Runnable is both posted and passed to removeCallbacks; a new
        // method reference would not match and could not cancel.
        this.retryRunnable = player::prepare;
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Back online: a playback stopped by a retryable network error is retried at once.
                handler.post(NetworkRetryHandler.this::retryNow);
            }
        };
        this.networkCallback = networkCallback;
        player.addListener(this);
        this.connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    /**
     * Cancels any delayed retry before preparing so prepare is not run twice; retryCount is
     * untouched, so backoff continues where it was.
     */
    public final void retryNow() {
        if (this.player.getPlayWhenReady() && isRetryableError(this.player.getPlayerError())) {
            this.handler.removeCallbacks(this.retryRunnable);
            this.retryRunnable.run();
        }
    }

    public static boolean isRetryableError(PlaybackException error) {
        // A null error tests contains(null), which is false, so no error means nothing to retry.
        return CollectionsKt.contains(CollectionsKt.listOf(new Integer[]{PlaybackException.ERROR_CODE_IO_UNSPECIFIED, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT}), error != null ? Integer.valueOf(error.errorCode) : null);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException error) {
        // A new error first drops any retry still pending, so retries never stack.
        this.handler.removeCallbacks(this.retryRunnable);
        if (this.player.getPlayWhenReady() && isRetryableError(error)) {
            // Exponential backoff, at most three retries
            long retryDelayMs = 1000L << this.retryCount;
            if (this.retryCount < 3) {
                this.handler.postDelayed(this.retryRunnable, retryDelayMs);
                this.retryCount++;
            }
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int state) {
        // A successful start restarts the backoff from one second.
        if (state == Player.STATE_READY) {
            this.retryCount = 0;
            this.handler.removeCallbacks(this.retryRunnable);
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaItemTransition(MediaItem item, int reason) {
        this.retryCount = 0;
        this.handler.removeCallbacks(this.retryRunnable);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayWhenReadyChanged(boolean active, int reason) {
        // Only a pause matters: cancelling keeps a paused player from being re-prepared, and
        // resuming schedules nothing here.
        if (active) {
            return;
        }
        this.handler.removeCallbacks(this.retryRunnable);
    }
}
