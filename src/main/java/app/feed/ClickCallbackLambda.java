/*
 * Adapts a one-argument callback into a no-argument click handler whose fixed argument is chosen
 * by kind. Kind 0 passes the integer 0, kind 1 passes true, and any other kind passes false.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ClickCallbackLambda(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Integer value = 0;
                    this.callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Boolean value = Boolean.TRUE;
                    this.callback.invoke(value);
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 and 1 ends up here, so an unexpected kind sends false rather
            // than failing.
            default:
                {
                    Boolean value = Boolean.FALSE;
                    this.callback.invoke(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
