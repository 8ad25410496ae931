package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Recompose entry for the menu that shows the given control kind, with speed, ratio and close
 * callbacks.
 */
public final class PlayerMenuContent implements Function2 {
    public final int changed;
    public final ControlKind kind;
    public final Function0 onClose;
    public final Function1 onPickSpeed;
    public final Function1 onPickRatio;
    public final UiState state;

    public PlayerMenuContent(ControlKind kind, UiState state, Function1 onPickSpeed, Function1 onPickRatio, Function0 onClose, int changed) {
        this.kind = kind;
        this.state = state;
        this.onPickSpeed = onPickSpeed;
        this.onPickRatio = onPickRatio;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR 1 forces the restarted call to run.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlayerComposables.PlayerMenu(this.kind, this.state, this.onPickSpeed, this.onPickRatio, this.onClose, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
