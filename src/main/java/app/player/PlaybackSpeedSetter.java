package app.player;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Coroutine body that applies the UI speed to the player. It does nothing when the player is null.
 */
public final class PlaybackSpeedSetter extends Y3.i_2 implements f4.e_2 {
   public final ExoPlayer $exoPlayer;
   public final UiState $state;

   public PlaybackSpeedSetter(ExoPlayer $exoPlayer, UiState $state, W3.d_2 $completion) {
      super(2, $completion);
      this.$exoPlayer = $exoPlayer;
      this.$state = $state;
   }

   @Override
   public final Object l(Object $result) {
      I4.d_2.L($result);
      ExoPlayer exoPlayer = this.$exoPlayer;
      if (exoPlayer != null) {
         float speed = this.$state.speed;
         // The cast assumes the ExoPlayer is a z1.y_2; any other implementation throws
         // ClassCastException.
         z1.y_2 player = (z1.y_2) exoPlayer;
         player.a0();
         // Replace only the speed; the other playback parameter is kept.
         p1.G_2 current = player.f0.o;
         player.S(new p1.G_2(speed, current.b));
      }

      return S3.o_2.a;
   }

   @Override
   public final W3.d_2 j(W3.d_2 $completion, Object value) {
      // Each invocation gets a fresh instance holding the same player and state.
      return new PlaybackSpeedSetter(this.$exoPlayer, this.$state, $completion);
   }

   @Override
   public final Object g(Object scope, Object $completion) {
      q4.z_2 coroutineScope = (q4.z_2) scope;
      PlaybackSpeedSetter setter = (PlaybackSpeedSetter) this.j((W3.d_2) $completion, coroutineScope);
      S3.o_2 unit = S3.o_2.a;
      setter.l(unit);
      return unit;
   }
}
