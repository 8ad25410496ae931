/*
 * Dispose handle returned from a DisposableEffect: when the effect leaves composition, dispose
 * removes the lifecycle observer registered for it, so that observer stops getting events once the
 * screen is gone.
 */
package app.announcement.ui;

import androidx.compose.runtime.DisposableEffectResult;

import androidx.lifecycle.LifecycleOwner;

public final class CleanupHandle implements DisposableEffectResult {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CleanupHandle(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void dispose() {
        Object args = this.argument;
        Object self = this.target;
        // Kind 0 expects target to be the LifecycleOwner and argument the InstallResumeObserver
        // that was added to it.
        switch (this.kind) {
            case 0:
                ((LifecycleOwner) self).getLifecycle().removeObserver((InstallResumeObserver) args);
                break;
            // Other kinds are not used and dispose nothing.
            default:
                break;
        }
    }
}
