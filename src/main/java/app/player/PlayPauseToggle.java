package app.player;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayPauseToggle implements f4.a_2 {
   public final boolean $hadFocus;
   public final ExoPlayer $exoPlayer;

   public PlayPauseToggle(boolean $hadFocus, ExoPlayer $exoPlayer) {
      this.$hadFocus = $hadFocus;
      this.$exoPlayer = $exoPlayer;
   }

   @Override
   public final Object a() {
      // Does nothing unless focus was held and a player exists. Unlike the focus handler, the lock
      // state and held TV focus are not checked.
      if (this.$hadFocus) {
         ExoPlayer exoPlayer = this.$exoPlayer;
         if (exoPlayer != null) {
            z1.y_2 player = (z1.y_2) exoPlayer;
            if (player.C()) {
               player.h();
            } else {
               // Restart from the beginning once playback has ended.
               if (player.D() == 4) {
                  player.k(0L, 5);
               }

               player.i();
            }
         }
      }

      return S3.o_2.a;
   }
}
