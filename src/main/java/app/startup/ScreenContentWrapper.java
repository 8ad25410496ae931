/*
 * Draws one bottom bar item again with the index, selection, enabled flag and click action
 * captured at creation, passing the current composer.
 */
package app.startup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.AppScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2 {
    public ScreenContentWrapper(int index, boolean selected, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.index = index;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Only changed gets bit 0 set; defaults goes through as stored, so parameters that used
        // defaults on the first call use them again.
        AppScreens.BottomBarItem(index, selected, enabled, onClick, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }

    public final int index;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;
}
