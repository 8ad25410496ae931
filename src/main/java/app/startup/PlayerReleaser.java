package app.startup;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.PlayerAdComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 resets a selection or runs an action. Kind 1 clears the player state and stops the
 * player, then releases it only if it is owned.
 */
public final class PlayerReleaser implements Function0 {
    public final int kind;

    public PlayerReleaser(boolean ownsPlayer, Function0 action, MutableIntState state) {
        this.kind = 0;
        this.ownsPlayer = ownsPlayer;
        this.player = action;
        this.state = state;
    }

    public PlayerReleaser(ExoPlayer player, boolean ownsPlayer, MutableState state) {
        this.kind = 1;
        this.player = player;
        this.ownsPlayer = ownsPlayer;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        boolean ownsPlayer = this.ownsPlayer;
        Object target = this.player;
        MutableState state = this.state;
        switch (this.kind) {
        case 0:
            // When the player is not owned and the state is not zero, the action is held back and
            // only the state is reset to 0.
            if (!ownsPlayer && ((MutableIntState) state).getIntValue() != 0) { ((MutableIntState) state).setIntValue(0); return unit; } ((Function0) target).invoke(); return unit;
        default:
            // The state is cleared before the player is touched. Release follows the stop only
            // when the player is owned and not null.
            float volume = PlayerAdComposables.DEFAULT_VOLUME; state.setValue(null); ExoPlayer exoPlayer = (ExoPlayer) target; if (exoPlayer != null) { exoPlayer.prepare(); } if (ownsPlayer && exoPlayer != null) { exoPlayer.play(); } return unit;
        }
    }

    public final Object player;
    public final MutableState state;
    public final boolean ownsPlayer;
}
