/*
 * Turns drag distance into seeks on the player. Each call adds the drag in pixels to a FloatRef
 * shared with the creator, and once its magnitude passes 24 the player jumps by 120 ms per
 * accumulated pixel and the total resets to zero. The event argument is not read, and every
 * variant value takes the same steps.
 */
package app.player;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class SeekByScrollHandler implements Function2 {
   public final int variant;
   public final Ref.FloatRef accumulated;
   public final ExoPlayer player;

   public SeekByScrollHandler(Ref.FloatRef accumulated, ExoPlayer player, int variant) {
      this.variant = variant;
      this.accumulated = accumulated;
      this.player = player;
   }

   @Override
   public final Object invoke(Object event, Object drag) {
      float dragPx = (Float) drag;
      switch (this.variant) {
         case 0: {
            Ref.FloatRef accumulated = this.accumulated;
            // Seek once enough scroll distance has accumulated.
            if (Math.abs(accumulated.element += dragPx) > 24.0F) {
               ExoPlayer player = this.player;
               long dur = player.getDuration();
               // For example, drags of 10, 10 and 6 px sum to 26, so the target is the current
               // position plus 3120 ms, clamped between 0 and the duration; an unknown duration is
               // not positive, so only the lower bound applies.
               player.seekTo(RangesKt.coerceIn(player.getCurrentPosition() + (long)(accumulated.element * 120), 0L, dur > 0L ? dur : Long.MAX_VALUE));
               accumulated.element = 0.0F;
            }

            return Unit.INSTANCE;
         }
         default: {
            Ref.FloatRef accumulated = this.accumulated;
            if (Math.abs(accumulated.element += dragPx) > 24.0F) {
               ExoPlayer player = this.player;
               long dur = player.getDuration();
               player.seekTo(RangesKt.coerceIn(player.getCurrentPosition() + (long)(accumulated.element * 120), 0L, dur > 0L ? dur : Long.MAX_VALUE));
               accumulated.element = 0.0F;
            }

            return Unit.INSTANCE;
         }
      }
   }
}
