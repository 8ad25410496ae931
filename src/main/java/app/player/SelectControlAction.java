/*
 * Callback that opens a player menu through PlayerActions.onOpenMenu. Kind 0 passes
 * ControlKind.RATIO, and any other kind passes ControlKind.SPEED.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectControlAction implements Function0 {
    /**
     * Any value other than 0 selects SPEED, not just 1.
     */
    public final int kind;
    public final PlayerActions actions;

    public SelectControlAction(PlayerActions actions, int kind) {
        this.kind = kind;
        this.actions = actions;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.actions.onOpenMenu.invoke(ControlKind.RATIO);
                return Unit.INSTANCE;
            default:
                this.actions.onOpenMenu.invoke(ControlKind.SPEED);
                return Unit.INSTANCE;
        }
    }
}
