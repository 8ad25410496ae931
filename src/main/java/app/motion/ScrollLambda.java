/*
 * Function1 that applies each scroll delta to an offset held in a Ref.FloatRef shared with its
 * creator, so the creator sees every change, then reports the new value to a stored callback.
 */
package app.motion;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Both kinds behave the same: each call subtracts the delta from offset.element and passes the new
 * value to the callback. For example, offset 100 and delta 30 leave 70 and pass 70.
 */
public final class ScrollLambda extends Lambda implements Function1 {

    public final int kind;

    public final Ref.FloatRef offset;

    public final Lambda callback;

    public ScrollLambda(Ref.FloatRef offset, Function1 callback, int kind) {
        super(1);
        this.kind = kind;
        // Both branches assign the same fields, and kind only selects a branch in invoke.
        switch (kind) {
            case 1:
                this.offset = offset;
                this.callback = (Lambda) callback;
                break;
            default:
                this.offset = offset;
                this.callback = (Lambda) callback;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                float delta = ((Number) obj).floatValue();
                // The compound assignment writes offset.element first and then boxes that new
                // value for the callback. Any Number delta is narrowed to float.
                Float remaining = this.offset.element -= delta;
                ((Function1) this.callback).invoke(remaining);
                return Unit.INSTANCE;
            }
            default: {
                float delta2 = ((Number) obj).floatValue();
                Float remaining2 = this.offset.element -= delta2;
                ((Function1) this.callback).invoke(remaining2);
                return Unit.INSTANCE;
            }
        }
    }
}
