package app.announcement.ui;

import androidx.compose.runtime.DisposableEffectResult;

import androidx.lifecycle.LifecycleOwner;

/**
 * One disposable type that serves many owners; kind fixes how target and argument are cast and
 * what gets undone.
 */
public final class CleanupHandle implements DisposableEffectResult {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CleanupHandle(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void dispose() {
        Object args = this.argument;
        Object self = this.target;
        switch (this.kind) {
            case 0:
                ((LifecycleOwner) self).getLifecycle().removeObserver((InstallResumeObserver) args);
                break;
            // Kinds 1 to 9 were Compose's own disposables (transitions, window insets, component
            // callbacks, saveable state) that R8 merged into this class; the library disposes of
            // its own, so nothing here creates them.
            default:
                break;
        }
    }
}
