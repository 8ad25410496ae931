package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.ScrollState;

/**
 * Kind 0 reports whether the duration exceeds index; any other kind selects tab index.
 */
public final class GuardedAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int index;

    public GuardedAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((ScrollState) this.target).getValue() > this.index);
            default:
                ((PlayerActions) this.target).onSelectTab.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
        }
    }
}
