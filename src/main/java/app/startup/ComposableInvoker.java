/*
 * Runs one of five single-argument composables again, chosen by kind, with the captured value, the
 * current composer and the stored flags with bit 0 set. The value is cast per branch: an AppGraph
 * for kind 0, a List for 1, a Promotion for 2, a Function0 for 3, and a Modifier for any other
 * kind.
 */
package app.startup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dramaswipe.app.data.model.Promotion;

import java.util.List;

import app.diagnostics.AppGraph;
import app.player.PlayerAdComposables;
import app.ui.AppScreens;
import app.ui.UiComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int kind;

    /**
     * The parameters run value, changed, kind; swapping the two ints would change both the target
     * composable and the flags.
     */
    public ComposableInvoker(Object value, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Composer composer = (Composer) first;
        Integer changedArg = (Integer) second;
        switch (kind) {
        case 0: {
            // The incoming Integer must be non-null; its value is dropped and the flags saved at
            // construction are used.
            changedArg.intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AppScreens.AppContent((AppGraph) this.value, composer, changedFlags); return Unit.INSTANCE;
        }
        case 1: {
            changedArg.intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            UiComponents.PromotionRow((List) this.value, composer, changedFlags); return Unit.INSTANCE;
        }
        case 2: {
            changedArg.intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            UiComponents.PromotionBanner((Promotion) this.value, composer, changedFlags); return Unit.INSTANCE;
        }
        case 3: {
            changedArg.intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PlayerAdComposables.AdCloseButton((Function0) this.value, composer, changedFlags); return Unit.INSTANCE;
        }
        // Every kind above 3 ends here, not only kind 4.
        default: {
            changedArg.getClass();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PlayerAdComposables.Spacer((Modifier) this.value, composer, changedFlags); return Unit.INSTANCE;
        }
        }
    }

    public final Object value;
    public final int changed;
}
