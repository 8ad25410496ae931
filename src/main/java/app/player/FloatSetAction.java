/*
 * Zero-argument callback that forwards one captured float to a one-argument action, boxed as a
 * Float. It lets each option in a list bind its own value to a shared setter.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FloatSetAction implements Function0 {
    public final Function1 action;
    public final float value;

    public FloatSetAction(Function1 action, float value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(Float.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
