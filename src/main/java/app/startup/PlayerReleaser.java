package app.startup;

import androidx.media3.exoplayer.ExoPlayer;

import app.player.PlayerAdComposables;

/**
 * Kind 0 resets a selection or runs an action. Kind 1 clears the player state and stops the
 * player, then releases it only if it is owned.
 */
public final class PlayerReleaser implements f4.a_2 {
    public final int kind;

    public PlayerReleaser(boolean ownsPlayer, f4.a_2 action, H.h0_2 state) {
        this.kind = 0;
        this.ownsPlayer = ownsPlayer;
        this.player = action;
        this.state = state;
    }

    public PlayerReleaser(ExoPlayer player, boolean ownsPlayer, H.d0_2 state) {
        this.kind = 1;
        this.player = player;
        this.ownsPlayer = ownsPlayer;
        this.state = state;
    }

    @Override
    public final Object a() {
        S3.o_2 unit = S3.o_2.a;
        boolean ownsPlayer = this.ownsPlayer;
        Object target = this.player;
        H.d0_2 state = this.state;
        switch (this.kind) {
        case 0:
            // When the player is not owned and the state is not zero, the action is held back and
            // only the state is reset to 0.
            if (!ownsPlayer && ((H.h0_2) state).j() != 0) { ((H.h0_2) state).k(0); return unit; } ((f4.a_2) target).a(); return unit;
        default:
            // The state is cleared before the player is touched. Release follows the stop only
            // when the player is owned and not null.
            float volume = PlayerAdComposables.DEFAULT_VOLUME; state.setValue(null); ExoPlayer exoPlayer = (ExoPlayer) target; if (exoPlayer != null) { ((z1.y_2) exoPlayer).K(); } if (ownsPlayer && exoPlayer != null) { ((a2.d_2) exoPlayer).i(); } return unit;
        }
    }

    public final Object player;
    public final H.d0_2 state;
    public final boolean ownsPlayer;
}
