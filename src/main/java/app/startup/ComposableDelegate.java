/*
 * Draws the bottom bar again through AppScreens.BottomBar, reusing the tab index and selection
 * callback captured at creation with the composer passed in.
 */
package app.startup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.AppScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs the section with its captured tab and callback; changed holds the changed flags.
 */
public final class ComposableDelegate implements Function2 {
    public final int tab;

    public ComposableDelegate(int tab, int changed, Function1 onSelect) {
        this.tab = tab;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags adjusts them; a stored 4, for
        // example, goes in as 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AppScreens.BottomBar(tab, this.onSelect, composer, changedFlags);
        return Unit.INSTANCE;
    }

    public final Function1 onSelect;
    public final int changed;
}
