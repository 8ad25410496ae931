package app.diagnostics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

/**
 * Retries playback after certain network errors, with growing delays, and cancels any pending
 * retry when playback recovers or the item changes.
 */
public final class NetworkRetryHandler implements p1.J_2 {
    public final Handler handler;
    public final ConnectivityManager connectivityManager;
    public boolean recovering;
    public int retryCount;
    public final A1.i_2 retryRunnable;
    public final z1.y_2 player;
    public final b3.g_2 networkCallback;
    public boolean stalled;

    public NetworkRetryHandler(Context context, z1.y_2 player) {
        this.player = player;
        // Retries are posted on the player's looper thread.
        this.handler = new Handler(player.r);
        this.connectivityManager = context.getSystemService(ConnectivityManager.class);
        A1.i_2 retryRunnable = new A1.i_2(19, this);
        this.retryRunnable = retryRunnable;
        b3.g_2 networkCallback = new b3.g_2(1, this);
        this.networkCallback = networkCallback;
        player.l.a(this);
        this.connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public static boolean isRetryableError(z1.m_2 error) {
        // Only error codes 2000, 2001 and 2002 are retried. A null error is never retried.
        return T3.m_2.p0((Iterable) android.support.v4.media.session.b_2.R(new Integer[]{2000, 2001, 2002}), error != null ? Integer.valueOf(error.k) : null);
    }

    @Override // p1.J_2
    public final void g(z1.m_2 error) {
        // Any pending retry is cancelled first, so at most one retry is ever queued.
        this.handler.removeCallbacks(this.retryRunnable);
        if (this.player.C() && isRetryableError(error)) {
            // Exponential backoff, at most three retries
            long retryDelayMs = 1000L << this.retryCount;
            if (this.retryCount < 3) {
                this.handler.postDelayed(this.retryRunnable, retryDelayMs);
                this.retryCount++;
            }
        }
    }

    @Override // p1.J_2
    public final void h(int state) {
        // State 3 resets the backoff, so the next failure waits 1 s again.
        if (state == 3) {
            this.retryCount = 0;
            this.handler.removeCallbacks(this.retryRunnable);
        }
    }

    @Override // p1.J_2
    public final void j(p1.x_2 item, int reason) {
        // A new item starts with a fresh retry budget.
        this.retryCount = 0;
        this.handler.removeCallbacks(this.retryRunnable);
    }

    @Override // p1.J_2
    public final void w(int reason, boolean active) {
        if (active) {
            return;
        }
        this.handler.removeCallbacks(this.retryRunnable);
    }
}
