/*
 * Wraps a callback as a Runnable whose kind picks how it runs: kind 0 guards the call and signals
 * DiagnosticsStore.eventChannel on success, and any other kind invokes the callback without a
 * guard.
 */
package app.diagnostics;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public CallbackRunnable(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Function0 task = this.action;
                try {
                    task.invoke();
                    // The signal is sent only after the action returns normally; an Exception
                    // skips it and is logged by its class name only.
                    DiagnosticsStore.eventChannel.offer(Unit.INSTANCE);
                } catch (Exception e) {
                    Log.w("ShareDiagnostics", "Diagnostic storage failed: ".concat(e.getClass().getSimpleName()));
                }

                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
