package app.player;

import androidx.media3.exoplayer.ExoPlayer;

public final class SeekByScrollHandler implements f4.e_2 {
   public final int variant;
   public final g4.r_2 $st;
   public final ExoPlayer $player;

   public SeekByScrollHandler(g4.r_2 $st, ExoPlayer $player, int variant) {
      this.variant = variant;
      this.$st = $st;
      this.$player = $player;
   }

   @Override
   public final Object g(Object event, Object drag) {
      float dragPx = (Float) drag;
      // Both variants behave the same.
      switch (this.variant) {
         case 0: {
            g4.r_2 st = this.$st;
            // Seek once enough scroll distance has accumulated.
            if (Math.abs(st.k += dragPx) > 24.0F) {
               z1.y_2 player = (z1.y_2) this.$player;
               long dur = player.B();
               // A non-positive duration is replaced by Long.MAX_VALUE as the upper bound.
               player.k(f3.e_2.o(player.w() + (long)(st.k * 120), 0L, dur > 0L ? dur : Long.MAX_VALUE), 5);
               st.k = 0.0F;
            }

            return S3.o_2.a;
         }
         default: {
            g4.r_2 st = this.$st;
            if (Math.abs(st.k += dragPx) > 24.0F) {
               z1.y_2 player = (z1.y_2) this.$player;
               long dur = player.B();
               player.k(f3.e_2.o(player.w() + (long)(st.k * 120), 0L, dur > 0L ? dur : Long.MAX_VALUE), 5);
               st.k = 0.0F;
            }

            return S3.o_2.a;
         }
      }
   }
}
