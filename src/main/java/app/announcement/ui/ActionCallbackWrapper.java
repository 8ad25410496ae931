/*
 * Wraps a zero-argument callback as a Function0 whose invoke runs it and always returns
 * Unit.INSTANCE. The kind fixed at construction decides how a null callback is treated: kinds 0, 1
 * and 2 skip it quietly.
 */
package app.announcement.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionCallbackWrapper implements Function0 {
    public final Function0 callback;
    public final int kind;

    public ActionCallbackWrapper(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 callback0 = this.callback;
                if (callback0 != null) {
                    callback0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Function0 callback1 = this.callback;
                if (callback1 != null) {
                    callback1.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                Function0 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke();
                }
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 calls the callback without a null check, so a null
            // callback throws NullPointerException here instead of being skipped.
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
