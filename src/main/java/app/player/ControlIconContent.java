package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.screens.FeedScreens;

/**
 * kind 0 recomposes a player ControlIcon and any other kind recomposes the feed ControlRow, both
 * with the same arguments.
 */
public final class ControlIconContent implements Function2 {
    public final Function0 action;
    public final int changed;
    public final String contentDescription;
    public final long durationMs;
    public final int kind;
    public final int resId;

    /**
     * The last argument picks the branch and the one before it carries the original change flags.
     */
    public ControlIconContent(int i, String str, long j, Function0 bodyFactory, int i2, int i3) {
        this.kind = i3;
        this.resId = i;
        this.contentDescription = str;
        this.durationMs = j;
        this.action = bodyFactory;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                PlayerComposables.ControlIcon(this.resId, this.contentDescription, this.durationMs, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                FeedScreens.ControlRow(this.resId, this.contentDescription, this.durationMs, this.action, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
