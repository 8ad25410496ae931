/*
 * Serves as a restart function that draws the tab host again with the graph, tab and callbacks
 * captured when it was created, plus the composer passed to it.
 */
package app.startup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.diagnostics.AppGraph;
import app.ui.AppScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes the screen section with its captured graph, tab and three callbacks, setting bit 0
 * on the changed flags.
 */
public final class ComposableCaller implements Function2 {
    public ComposableCaller(AppGraph graph, int tab, Function1 onSelect, Function1 onLibraryAction, Function1 onTaskResult, int changed) {
        this.graph = graph;
        this.tab = tab;
        this.onSelect = onSelect;
        this.onLibraryAction = onLibraryAction;
        this.onTaskResult = onTaskResult;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Only the composer comes from this call; every other argument is the captured one.
        AppScreens.TabHost(graph, tab, this.onSelect, this.onLibraryAction, onTaskResult, composer, changedFlags);
        return Unit.INSTANCE;
    }

    public final AppGraph graph;
    public final int tab;
    public final Function1 onSelect;
    public final Function1 onLibraryAction;
    public final Function1 onTaskResult;
    public final int changed;
}
