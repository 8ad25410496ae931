package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Recompose entry for the overlay that shows the given control kind, with seek, speed and hide
 * callbacks.
 */
public final class PlayerOverlayContent implements Function2 {
    public final int changed;
    public final ControlKind mode;
    public final Function0 onHide;
    public final Function1 onSeek;
    public final Function1 onSpeed;
    public final UiState state;

    public PlayerOverlayContent(ControlKind controlKind, UiState uiState, Function1 function1, Function1 function12, Function0 bodyFactory, int i) {
        this.mode = controlKind;
        this.state = uiState;
        this.onSeek = function1;
        this.onSpeed = function12;
        this.onHide = bodyFactory;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR 1 forces the restarted call to run.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlayerComposables.PlayerOverlay(this.mode, this.state, this.onSeek, this.onSpeed, this.onHide, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
