/*
 * Restartable content lambda that calls PlayerComposables.ControlButton again when Compose
 * recomposes that scope. It uses the icon, description and click callback captured at
 * construction, together with the caller's changed bits.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ControlButtonContent implements Function2 {
    public final Function0 onClick;
    public final int changed;
    public final String contentDescription;
    public final int kind;

    public ControlButtonContent(int iconRes, String contentDescription, Function0 onClick, int changed) {
        // The icon resource id is stored in kind, and invoke passes it as ControlButton's first
        // argument.
        this.kind = iconRes;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the low bit asks the callee to recompose instead of skipping. updateChangedFlags
        // adapts the other saved bits from the first call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlayerComposables.ControlButton(this.kind, this.contentDescription, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
