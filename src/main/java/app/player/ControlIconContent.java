/*
 * Restartable content lambda that serves two composables with the same captured icon id,
 * description, tint and click callback. Kind 0 calls PlayerComposables.ControlIcon again, and any
 * other kind calls FeedScreens.ControlRow again, whenever Compose recomposes the scope it was
 * registered for.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.screens.FeedScreens;

public final class ControlIconContent implements Function2 {
    public final Function0 onClick;
    public final int changed;
    public final String contentDescription;
    public final long tint;
    /**
     * kind is only a dispatch tag for invoke and is not passed to either composable.
     */
    public final int kind;
    /**
     * resId is the first argument of both target composables.
     */
    public final int resId;

    public ControlIconContent(int resId, String contentDescription, long tint, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.resId = resId;
        this.contentDescription = contentDescription;
        this.tint = tint;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches cast the same arguments and set the low changed bit before calling, so the
        // chosen composable is forced to run rather than skip.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                PlayerComposables.ControlIcon(this.resId, this.contentDescription, this.tint, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                FeedScreens.ControlRow(this.resId, this.contentDescription, this.tint, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
