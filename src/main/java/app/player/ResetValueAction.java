/*
 * One-argument callback that casts its argument to Offset and sets a shared float holder back to
 * 0. Each of its three kind branches performs the same reset.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.internal.Ref;

public final class ResetValueAction implements Function1 {
    public final int kind;
    /**
     * Ref.FloatRef lets several lambdas share and change one float. Writing 0 here is seen by
     * every holder of the same reference.
     */
    public final Ref.FloatRef offset;

    public ResetValueAction(Ref.FloatRef offset, int kind) {
        this.kind = kind;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        Offset dragEvent = (Offset) obj;
        switch (this.kind) {
            case 0:
                this.offset.element = 0.0f;
                return Unit.INSTANCE;
            case 1:
                this.offset.element = 0.0f;
                return Unit.INSTANCE;
            default:
                this.offset.element = 0.0f;
                return Unit.INSTANCE;
        }
    }
}
