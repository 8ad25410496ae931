package app.player;

import androidx.media3.exoplayer.ExoPlayer;

import H.V0_2;

public final class ResumeOnFocusAction implements f4.c_2 {
   public final UiState $state;
   public final boolean $hadFocus;
   public final ExoPlayer $exoPlayer;
   public final V0_2 $tvFocusHeld;

   public ResumeOnFocusAction(UiState $state, boolean $hadFocus, ExoPlayer $exoPlayer, V0_2 $tvFocusHeld) {
      this.$state = $state;
      this.$hadFocus = $hadFocus;
      this.$exoPlayer = $exoPlayer;
      this.$tvFocusHeld = $tvFocusHeld;
   }

   /**
    * The argument is ignored.
    */
   @Override
   public final Object b(Object it) {
      // Acts only when TV focus is not held, controls are unlocked and focus was held before;
      // otherwise nothing happens.
      if (!ControlsUtils.isFocusHeld(this.$tvFocusHeld) && !this.$state.locked && this.$hadFocus) {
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
