package app.player;

import base.Unit;
import functions.Function1;
import geometry.DragEvent;
import intrinsics.FloatRef;

/**
 * Every kind clears the shared drag offset to zero, so a new drag always starts from rest.
 */
public final class ResetValueAction implements Function1 {
    public final int kind;
    public final FloatRef offset;

    public ResetValueAction(FloatRef floatRef, int i) {
        this.kind = i;
        this.offset = floatRef;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        DragEvent dragEvent = (DragEvent) obj;
        switch (i) {
            case 0:
                this.offset.value = 0.0f;
                return Unit.INSTANCE;
            case 1:
                this.offset.value = 0.0f;
                return Unit.INSTANCE;
            default:
                this.offset.value = 0.0f;
                return Unit.INSTANCE;
        }
    }
}
