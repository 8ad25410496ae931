/*
 * Draws the player's control area as a Compose lambda: while the UI state is locked it shows only
 * an unlock button wired to actions.onToggleLock, and otherwise it shows the full PlayerControls.
 * The play/pause and seek callbacks passed to PlayerControls are remembered across recompositions.
 * They are rebuilt only when the captured focus flag or player instance changes, so PlayerControls
 * gets the same callback objects while neither changes.
 */
package app.player;

import androidx.media3.exoplayer.ExoPlayer;

import com.dramaswipe.app.R;

import controls.SeekToAction;

public final class LockControlsLayout implements kotlin.jvm.functions.Function2 {
   public final UiState $state;
   public final PlayerActions $actions;
   public final boolean $hadFocus;
   public final ExoPlayer $exoPlayer;

   public LockControlsLayout(UiState $state, PlayerActions $actions, boolean $hadFocus, ExoPlayer $exoPlayer) {
      this.$state = $state;
      this.$actions = $actions;
      this.$hadFocus = $hadFocus;
      this.$exoPlayer = $exoPlayer;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
      // Skip when nothing changed and the composer allows skipping.
      if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         UiState state = this.$state;
         boolean locked = state.locked;
         PlayerActions actions = this.$actions;
         if (locked) {
            // Each composer.startReplaceGroup call here is paired with a later composer.endReplaceGroup() on the same path;
            // keep them balanced when editing a branch.
            composer.startReplaceGroup(1311478658);
            PlayerComposables.ControlButton(R.drawable.ic_unlock, "解锁播放控件", actions.onToggleLock, composer, 54);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(1311606409);
            composer.startReplaceGroup(1012153737);
            boolean hadFocus = this.$hadFocus;
            // composer.changed and changedInstance report whether hadFocus or the player differ
            // from the last composition, and either one forces a new PlayPauseToggle. That toggle
            // pauses while playWhenReady is set and otherwise plays, seeking to 0 first if
            // playback has ended.
            boolean focusChanged = composer.changed(hadFocus);
            ExoPlayer exoPlayer = this.$exoPlayer;
            boolean invalid = focusChanged | composer.changedInstance(exoPlayer);
            Object remembered = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The empty sentinel means nothing has been remembered in this slot yet, as on the
            // first composition.
            if (invalid || remembered == empty) {
               remembered = new PlayPauseToggle(hadFocus, exoPlayer);
               composer.updateRememberedValue(remembered);
            }

            kotlin.jvm.functions.Function0 onPlayPause = (kotlin.jvm.functions.Function0) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1012156424);
            // The seek callback is keyed on the same two values in its own group slot, so both
            // callbacks are rebuilt together when focus or the player changes.
            boolean invalidAction = composer.changed(hadFocus) | composer.changedInstance(exoPlayer);
            Object rememberedAction = composer.rememberedValue();
            if (invalidAction || rememberedAction == empty) {
               rememberedAction = new SeekToAction(hadFocus, exoPlayer);
               composer.updateRememberedValue(rememberedAction);
            }

            kotlin.jvm.functions.Function1 onSeekTo = (kotlin.jvm.functions.Function1) rememberedAction;
            composer.endReplaceGroup();
            // The lock flag is passed through as well, though this branch runs only while it is
            // false.
            PlayerComposables.PlayerControls(state.title, state.playing, state.positionMs, state.durationMs, state.speed, state.ratio, state.locked, actions, onPlayPause, onSeekTo, composer, 0);
            composer.endReplaceGroup();
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
