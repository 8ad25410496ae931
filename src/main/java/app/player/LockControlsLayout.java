package app.player;

import androidx.media3.exoplayer.ExoPlayer;

import controls.ExoPlayerAction;

public final class LockControlsLayout implements f4.e_2 {
   public final UiState $state;
   public final PlayerActions $strings;
   public final boolean $hadFocus;
   public final ExoPlayer $exoPlayer;

   public LockControlsLayout(UiState $state, PlayerActions $strings, boolean $hadFocus, ExoPlayer $exoPlayer) {
      this.$state = $state;
      this.$strings = $strings;
      this.$hadFocus = $hadFocus;
      this.$exoPlayer = $exoPlayer;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      H.q_2 composer = (H.q_2) composerArg;
      // Skip when nothing changed and the composer allows skipping.
      if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
         composer.L();
      } else {
         UiState state = this.$state;
         boolean locked = state.locked;
         PlayerActions strings = this.$strings;
         if (locked) {
            // Each composer.Q call here is paired with a later composer.p(false) on the same path;
            // keep them balanced when editing a branch.
            composer.Q(1311478658);
            ControlsUtils.LockButton(2131034233, "解锁播放控件", strings.onToggleLock, composer, 54);
            composer.p(false);
         } else {
            composer.Q(1311606409);
            composer.Q(1012153737);
            boolean hadFocus = this.$hadFocus;
            boolean focusChanged = composer.g(hadFocus);
            ExoPlayer exoPlayer = this.$exoPlayer;
            // The non-short-circuit | makes both composer calls run on every pass, so their order
            // never depends on the first result.
            boolean invalid = focusChanged | composer.h(exoPlayer);
            Object remembered = composer.G();
            H.Y_2 empty = H.m_2.a;
            // The callback is rebuilt only when hadFocus or the player changed, or when nothing is
            // stored yet; otherwise the stored instance is reused.
            if (invalid || remembered == empty) {
               remembered = new PlayPauseToggle(hadFocus, exoPlayer);
               composer.a0(remembered);
            }

            f4.a_2 onPlayPause = (f4.a_2) remembered;
            composer.p(false);
            composer.Q(1012156424);
            // This also uses | rather than ||, so both composer calls always run.
            boolean invalidAction = composer.g(hadFocus) | composer.h(exoPlayer);
            Object rememberedAction = composer.G();
            if (invalidAction || rememberedAction == empty) {
               rememberedAction = new ExoPlayerAction(hadFocus, exoPlayer);
               composer.a0(rememberedAction);
            }

            f4.c_2 onPrev = (f4.c_2) rememberedAction;
            composer.p(false);
            AspectRatio ratio = state.ratio;
            boolean stateLocked = state.locked;
            ControlsUtils.PlayerControls(state.title, state.isPlaying, state.positionMs, state.durationMs, state.speed, ratio, stateLocked, strings, onPlayPause, onPrev, composer, 0);
            composer.p(false);
         }
      }

      return S3.o_2.a;
   }
}
