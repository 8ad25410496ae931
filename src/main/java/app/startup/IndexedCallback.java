/*
 * Binds an int to a one-argument callback so it can be given where a no-argument function is
 * expected. Every kind, the default included, calls the callback with the boxed value and returns
 * Unit.
 */
package app.startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function0 {
    public final int kind;

    /**
     * Example: new IndexedCallback(3, 0, onSelect) calls onSelect with 3 on each invoke.
     */
    public IndexedCallback(int value, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: { this.callback.invoke(this.value); return Unit.INSTANCE; }
            case 1: { this.callback.invoke(this.value); return Unit.INSTANCE; }
            case 2: { this.callback.invoke(this.value); return Unit.INSTANCE; }
            case 3: { this.callback.invoke(this.value); return Unit.INSTANCE; }
            case 4: { this.callback.invoke(this.value); return Unit.INSTANCE; }
            default: { this.callback.invoke(this.value); return Unit.INSTANCE; }
        }
    }

    public final Function1 callback;
    public final int value;
}
