/*
 * Sets up an ExoPlayer and a preload manager that share the engine's media source factory, load
 * control and bandwidth meter, and tracks whether current playback counts as ready. When that
 * state flips, the preload manager is told to re-evaluate.
 */
package app.diagnostics;

import android.content.Context;

import app.player2.EnqueueCallback;
import app.preload.FeedPreloadControl;

import com.dramaswipe.app.data.model.VideoItem;

import java.util.LinkedHashMap;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import kotlin.Lazy;

public final class VideoPlayerHolder {
   public int currentIndex;
   public boolean readyToPlay;
   public VideoItem currentVideo;
   public final EnqueueCallback engine;
   public final DefaultPreloadManager preloadManager;
   public final ExoPlayer player;
   public final NetworkRetryHandler retryHandler;
   public final LinkedHashMap preloadedItems;

   public VideoPlayerHolder(Context context, EnqueueCallback engine) {
      this.engine = engine;
      DefaultPreloadManager.Builder preloadBuilder = new DefaultPreloadManager.Builder(context, new FeedPreloadControl(14, this));
      preloadBuilder.setMediaSourceFactory((DefaultMediaSourceFactory) ((Lazy) engine.cursor).getValue());
      preloadBuilder.setLoadControl(EnqueueCallback.buildLoadControl());
      preloadBuilder.setBandwidthMeter((DefaultBandwidthMeter) engine.holder);
      this.preloadManager = preloadBuilder.build();

      ExoPlayer.Builder playerBuilder = engine.buildPlayer();
      // Built through the preload builder, so the player uses the components set on it above.
      ExoPlayer builtPlayer = preloadBuilder.buildExoPlayer(playerBuilder);
      // The current item loops instead of ending.
      builtPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
      this.player = builtPlayer;
      this.retryHandler = new NetworkRetryHandler(context, this.player);
      this.preloadedItems = new LinkedHashMap<>();
   }

   public final void updatePlaybackReady() {
      ExoPlayer player = this.player;
      boolean ready;
      if (player.isPlaying()) {
         // Ready requires playing, at least 5000 ms buffered ahead and a bandwidth estimate of at
         // least 1500000 bit/s; playing with 4000 ms buffered gives false.
         if (player.getTotalBufferedDuration() >= 5000L && ((DefaultBandwidthMeter) this.engine.holder).getBitrateEstimate() >= 1500000L) {
            ready = true;
         } else {
            ready = false;
         }
      } else {
         ready = false;
      }

      // Invalidates only on a change, so repeated calls in the same state do not trigger
      // re-evaluation each time.
      if (this.readyToPlay != ready) {
         this.readyToPlay = ready;
         this.preloadManager.invalidate();
      }
   }
}
