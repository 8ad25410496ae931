package app.startup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.diagnostics.AppGraph;
import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes the screen section with its captured graph, index and three callbacks, setting bit 0
 * on the changed flags.
 */
public final class ComposableCaller implements Function2 {
    public ComposableCaller(AppGraph state, int index, Function1 first, Function1 second, Function1 third, int changed) {
        this.state = state;
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Setting bit 0 passes the captured flags on marked as forced.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ToastUtils.ScreenSection(state, index, this.first, this.second, third, composer, changedFlags);
        return Unit.INSTANCE;
    }

    public final AppGraph state;
    public final int index;
    public final Function1 first;
    public final Function1 second;
    public final Function1 third;
    public final int changed;
}
