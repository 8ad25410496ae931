package stubs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action that does nothing; kind 9 is the dismiss action of the forced update dialog on the
 * player screen, which can't be dismissed.
 */
public final class NoOpAction implements Function0 {
    public final int kind;

    public NoOpAction(int kind) {
        // kind is stored but never read here.
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every kind returns Unit with no effect.
        return Unit.INSTANCE;
    }
}
