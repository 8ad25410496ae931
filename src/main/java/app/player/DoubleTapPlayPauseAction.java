package app.player;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import androidx.compose.runtime.State;

/**
 * Double-tap handler that toggles play and pause on the player.
 */
public final class DoubleTapPlayPauseAction implements kotlin.jvm.functions.Function1 {
   public final UiState $state;
   /**
    * Focus is captured when the handler is made, not when the tap happens.
    */
   public final boolean $hadFocus;
   public final ExoPlayer $exoPlayer;
   public final State $collapsed;

   public DoubleTapPlayPauseAction(UiState $state, boolean $hadFocus, ExoPlayer $exoPlayer, State $collapsed) {
      this.$state = $state;
      this.$hadFocus = $hadFocus;
      this.$exoPlayer = $exoPlayer;
      this.$collapsed = $collapsed;
   }

   /**
    * The argument is ignored.
    */
   @Override
   public final Object invoke(Object it) {
      // Acts only when the player is not collapsed, controls are unlocked and focus was held before;
      // otherwise nothing happens.
      if (!((Boolean) this.$collapsed.getValue()) && !this.$state.locked && this.$hadFocus) {
         ExoPlayer exoPlayer = this.$exoPlayer;
         if (exoPlayer != null) {
            ExoPlayer player = exoPlayer;
            // playWhenReady is true while buffering too, so a tap then pauses.
            if (player.getPlayWhenReady()) {
               player.pause();
            } else {
               // Restart from the beginning once playback has ended.
               if (player.getPlaybackState() == Player.STATE_ENDED) {
                  // Seeks to 0 first because play alone leaves an ended player at its end.
                  player.seekTo(0L);
               }

               player.play();
            }
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
