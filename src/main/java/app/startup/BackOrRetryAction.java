package app.startup;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.PlayerAdComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 resets a selection or runs an action. Kind 1 (retry) clears the error state, prepares
 * the player and resumes playback if it was playing.
 */
public final class BackOrRetryAction implements Function0 {
    public final int kind;

    /**
     * Kind 0: target is the action and state an int state; the flag is read as "promotion-only".
     */
    public BackOrRetryAction(boolean flag, Function0 action, MutableIntState state) {
        this.kind = 0;
        this.flag = flag;
        this.target = action;
        this.state = state;
    }

    /**
     * Kind 1: target is the player, which may be null, and state holds the error; the flag says
     * whether it was playing.
     */
    public BackOrRetryAction(ExoPlayer player, boolean flag, MutableState state) {
        this.kind = 1;
        this.target = player;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        Object target = this.target;
        MutableState state = this.state;
        switch (this.kind) {
        case 0:
            // When not promotion-only and the tab is not 0, only the tab is reset to 0; otherwise
            // the action runs.
            if (!flag && ((MutableIntState) state).getIntValue() != 0) { ((MutableIntState) state).setIntValue(0); return unit; } ((Function0) target).invoke(); return unit;
        default:
            // The error state is cleared first; play follows prepare only when it was
            // playing.
            float volume = PlayerAdComposables.DEFAULT_VOLUME; state.setValue(null); ExoPlayer exoPlayer = (ExoPlayer) target; if (exoPlayer != null) { exoPlayer.prepare(); } if (flag && exoPlayer != null) { exoPlayer.play(); } return unit;
        }
    }

    public final Object target;
    public final MutableState state;
    public final boolean flag;
}
