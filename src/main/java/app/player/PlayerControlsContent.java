package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Recompose entry that calls PlayerControls again with the same arguments it was first composed
 * with.
 */
public final class PlayerControlsContent implements Function2 {
    public final PlayerActions action;
    public final float aspectRatioValue;
    public final int changed;
    public final long durationMs;
    public final boolean isLocked;
    public final boolean isPlaying;
    public final Function0 onChromeInteraction;
    public final Function1 onSeekTo;
    public final long positionMs;
    public final AspectRatio ratioMode;
    public final String title;

    public PlayerControlsContent(String str, boolean z, long j, long j2, float f, AspectRatio aspectRatio, boolean z2, PlayerActions playerActions, Function0 bodyFactory, Function1 function1, int i) {
        this.title = str;
        this.isPlaying = z;
        this.positionMs = j;
        this.durationMs = j2;
        this.aspectRatioValue = f;
        this.ratioMode = aspectRatio;
        this.isLocked = z2;
        this.action = playerActions;
        this.onChromeInteraction = bodyFactory;
        this.onSeekTo = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 forces the restarted call to run; the remaining flags are carried over by
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlayerComposables.PlayerControls(this.title, this.isPlaying, this.positionMs, this.durationMs, this.aspectRatioValue, this.ratioMode, this.isLocked, this.action, this.onChromeInteraction, this.onSeekTo, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
