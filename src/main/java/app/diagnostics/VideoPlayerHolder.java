package app.diagnostics;

import android.content.Context;

import app.engine.EngineHolder;
import app.preload.PreloadLambdas;

import com.dramaswipe.app.data.model.VideoItem;

import java.util.LinkedHashMap;

/**
 * Owns one player that shares its source factory, bandwidth meter, track selector and load control
 * with the preload builder.
 */
public final class VideoPlayerHolder {
   public int retryCount;
   public boolean readyToPlay;
   public VideoItem currentVideo;
   public final EngineHolder engine;
   public final N1.j_2 updateNotifier;
   public final z1.y_2 player;
   public final NetworkRetryHandler playerController;
   public final LinkedHashMap sourceCache;

   public VideoPlayerHolder(Context context, EngineHolder engine) {
      this.engine = engine;
      N1.e_2 preloadBuilder = new N1.e_2(context, new PreloadLambdas(14, this));
      L1.q_2 mediaSourceFactory = (L1.q_2) ((S3.l_2) engine.mediaSourceFactory).getValue();
      // Each setter first checks that the preload builder has not been built yet. The builder is
      // sealed at line 421.
      s1.k_2.h(!preloadBuilder.i && !preloadBuilder.j);
      preloadBuilder.b = new L1.o_2(1, mediaSourceFactory);
      z1.j_2 loadControl = EngineHolder.createLoadControl();
      s1.k_2.h(!preloadBuilder.i && !preloadBuilder.j);
      preloadBuilder.h = new N1.c_2(loadControl, 0);
      s1.k_2.h(!preloadBuilder.i && !preloadBuilder.j);
      preloadBuilder.f = new L1.o_2(3, (Q1.h_2) engine.bandwidthMeter);
      s1.k_2.h(!preloadBuilder.i);
      preloadBuilder.i = true;
      this.updateNotifier = new N1.j_2(preloadBuilder);

      z1.n_2 playerBuilder = engine.newPlayerBuilder();
      // Marks the preload builder's components as taken before they are read for the player.
      preloadBuilder.j = true;
      L1.C_2 sourceFactory = (L1.C_2) preloadBuilder.b.get();
      s1.k_2.h(!playerBuilder.x);
      sourceFactory.getClass();
      playerBuilder.d = new L1.o_2(4, sourceFactory);
      Q1.d_2 bandwidth = (Q1.d_2) preloadBuilder.f.get();
      s1.k_2.h(!playerBuilder.x);
      bandwidth.getClass();
      playerBuilder.g = new L1.o_2(3, bandwidth);
      z1.l_2 trackSelector = (z1.l_2) preloadBuilder.g.get();
      s1.k_2.h(!playerBuilder.x);
      trackSelector.getClass();
      playerBuilder.c = new L1.o_2(2, trackSelector);
      z1.j_2 builtLoadControl = (z1.j_2) preloadBuilder.h.get();
      s1.k_2.h(!playerBuilder.x);
      builtLoadControl.getClass();
      playerBuilder.f = new N1.c_2(builtLoadControl, 1);
      s1.k_2.h(!playerBuilder.x);
      playerBuilder.w = preloadBuilder.d;
      preloadBuilder.e.getClass();
      P1.q_2 renderers = new P1.q_2(preloadBuilder.c);
      s1.k_2.h(!playerBuilder.x);
      playerBuilder.e = new L1.o_2(5, renderers);
      s1.k_2.h(!playerBuilder.x);
      playerBuilder.x = true;
      int sdkInt = s1.t_2.a;
      z1.y_2 builtPlayer = new z1.y_2(playerBuilder);
      builtPlayer.T(1);
      this.player = builtPlayer;
      this.playerController = new NetworkRetryHandler(context, this.player);
      this.sourceCache = new LinkedHashMap<>();
   }

   public final void updatePlaybackReady() {
      z1.y_2 player = this.player;
      boolean ready;
      if (player.g()) {
         player.a0();
         // Ready means at least 5000 ms is buffered and the bandwidth estimate is at least
         // 1500000. Listeners are notified only when this state changes.
         if (s1.t_2.a0(player.f0.r) >= 5000L && ((Q1.h_2) this.engine.bandwidthMeter).b() >= 1500000L) {
            ready = true;
         } else {
            ready = false;
         }
      } else {
         ready = false;
      }

      if (this.readyToPlay != ready) {
         this.readyToPlay = ready;
         this.updateNotifier.a();
      }
   }
}
