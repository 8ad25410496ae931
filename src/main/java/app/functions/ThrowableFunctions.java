package app.functions;

import kotlin.jvm.functions.Function1;

/**
 * Function1 bucket for throwables, chosen by kind: 3 steps to the cause (the next link of a cause
 * chain, null at its end), 4 names the throwable's type.
 */
public final class ThrowableFunctions implements Function1 {
    public final int kind;

    public ThrowableFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        Throwable throwable = (Throwable) value;
        switch (this.kind) {
            case 3:
                return throwable.getCause();
            // Every kind except 3 returns the fully qualified class name, for example
            // java.io.IOException.
            default:
                return throwable.getClass().getName();
        }
    }
}
