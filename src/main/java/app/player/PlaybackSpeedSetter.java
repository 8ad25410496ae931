package app.player;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Applies the UI state's playback speed to the player as a one-shot coroutine body and keeps the
 * current pitch. invoke builds a fresh copy through create with the same player and state, then
 * runs its body at once. The body never suspends, so it completes inside invoke.
 */
public final class PlaybackSpeedSetter extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ExoPlayer exoPlayer;
   public final UiState state;

   public PlaybackSpeedSetter(ExoPlayer exoPlayer, UiState state, Continuation completion) {
      super(2, completion);
      this.exoPlayer = exoPlayer;
      this.state = state;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the resume value carries a failure, this rethrows it instead of running the body.
      ResultKt.throwOnFailure(result);
      ExoPlayer exoPlayer = this.exoPlayer;
      // With no player the speed change is dropped; the state is read when the body runs, so the
      // latest speed is the one applied.
      if (exoPlayer != null) {
         float speed = this.state.speed;
         ExoPlayer player = (ExoPlayer) exoPlayer;
         // Replace only the speed; the other playback parameter is kept.
         PlaybackParameters current = player.getPlaybackParameters();
         player.setPlaybackParameters(new PlaybackParameters(speed, current.pitch));
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PlaybackSpeedSetter(this.exoPlayer, this.state, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      PlaybackSpeedSetter setter = (PlaybackSpeedSetter) this.create(coroutineScope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // The body's return value is discarded, and invoke reports Unit itself.
      setter.invokeSuspend(unit);
      return unit;
   }
}
