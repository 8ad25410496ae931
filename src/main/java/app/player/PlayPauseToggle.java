package app.player;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayPauseToggle implements kotlin.jvm.functions.Function0 {
   public final boolean $hadFocus;
   public final ExoPlayer $exoPlayer;

   public PlayPauseToggle(boolean $hadFocus, ExoPlayer $exoPlayer) {
      this.$hadFocus = $hadFocus;
      this.$exoPlayer = $exoPlayer;
   }

   @Override
   public final Object invoke() {
      // Does nothing unless focus was held and a player exists. Unlike the focus handler, the lock
      // state and the collapsed flag are not checked.
      if (this.$hadFocus) {
         ExoPlayer exoPlayer = this.$exoPlayer;
         if (exoPlayer != null) {
            ExoPlayer player = exoPlayer;
            if (player.getPlayWhenReady()) {
               player.pause();
            } else {
               // Restart from the beginning once playback has ended.
               if (player.getPlaybackState() == Player.STATE_ENDED) {
                  player.seekTo(0L);
               }

               player.play();
            }
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
