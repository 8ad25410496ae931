/*
 * Restartable content lambda that calls PlayerComposables.PlayerControls again. It passes the
 * title, play state, position and duration in milliseconds, speed, aspect ratio, lock flag, the
 * action bundle, and the separate play/pause and seek callbacks. Every value is fixed at
 * construction, so a recomposition through this scope draws exactly these values until a new
 * instance replaces it.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PlayerControlsContent implements Function2 {
    public final PlayerActions actions;
    public final float speed;
    public final int changed;
    public final long durationMs;
    public final boolean isLocked;
    public final boolean isPlaying;
    public final Function0 onPlayPause;
    public final Function1 onSeekTo;
    public final long positionMs;
    public final AspectRatio ratio;
    public final String title;

    /**
     * The parameter order matches PlayerControls' argument order, which invoke passes straight
     * through.
     */
    public PlayerControlsContent(String title, boolean playing, long positionMs, long durationMs, float speed, AspectRatio ratio, boolean locked, PlayerActions actions, Function0 onPlayPause, Function1 onSeekTo, int changed) {
        this.title = title;
        this.isPlaying = playing;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.speed = speed;
        this.ratio = ratio;
        this.isLocked = locked;
        this.actions = actions;
        this.onPlayPause = onPlayPause;
        this.onSeekTo = onSeekTo;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit forces PlayerControls to run on this recomposition instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlayerComposables.PlayerControls(this.title, this.isPlaying, this.positionMs, this.durationMs, this.speed, this.ratio, this.isLocked, this.actions, this.onPlayPause, this.onSeekTo, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
