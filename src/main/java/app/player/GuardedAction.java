/*
 * Holds two small callbacks, and kind picks one. Kind 0 reports whether a ScrollState has scrolled
 * past index pixels, and any other kind selects tab index through PlayerActions.onSelectTab.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.ScrollState;

public final class GuardedAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int index;

    public GuardedAction(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The test is strict: a scroll value of 40 with index 40 yields false, and 41
                // yields true.
                return Boolean.valueOf(((ScrollState) this.target).getValue() > this.index);
            default:
                ((PlayerActions) this.target).onSelectTab.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
        }
    }
}
