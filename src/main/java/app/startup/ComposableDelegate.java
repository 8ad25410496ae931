package app.startup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs the section with its captured kind and callback; value holds the changed flags.
 */
public final class ComposableDelegate implements Function2 {
    public final int kind;

    public ComposableDelegate(int kind, int changed, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Bit 0 is set on the stored flags before they are passed on.
        int changed = RecomposeScopeImplKt.updateChangedFlags(value | 1);
        ToastUtils.Section(kind, this.callback, composer, changed);
        return Unit.INSTANCE;
    }

    public final Function1 callback;
    public final int value;
}
