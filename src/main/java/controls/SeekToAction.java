package controls;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * onSeekTo of the player controls: seeks to the given position (ms) when playback is allowed and a
 * player exists, like PlayPauseToggle does for play/pause.
 */
public final class SeekToAction implements kotlin.jvm.functions.Function1 {
   public final boolean $hadFocus;
   public final ExoPlayer $exoPlayer;

   public SeekToAction(boolean $hadFocus, ExoPlayer $exoPlayer) {
      this.$hadFocus = $hadFocus;
      this.$exoPlayer = $exoPlayer;
   }

   @Override
   public final Object invoke(Object position) {
      // Without focus, and when there is no player, a seek does nothing.
      if (this.$hadFocus) {
         ExoPlayer exoPlayer = this.$exoPlayer;
         if (exoPlayer != null) {
            // The argument must be a Number. A fractional value is truncated to whole
            // milliseconds.
            exoPlayer.seekTo(((Number) position).longValue());
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
