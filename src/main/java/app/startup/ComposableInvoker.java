package app.startup;

import com.dramaswipe.app.data.model.Promotion;

import java.util.List;

import app.diagnostics.AppGraph;
import app.player.PlayerAdComposables;
import app.ui.ToastUtils;
import app.ui.UiComponents;

/**
 * Recomposition entry for five composables; kind sets how the stored value is cast.
 */
public final class ComposableInvoker implements f4.e_2 {
    public final int kind;

    public ComposableInvoker(Object value, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object g(Object first, Object second) {
        int kind = this.kind;
        H.q_2 composer = (H.q_2) first;
        Integer changedArg = (Integer) second;
        switch (kind) {
        case 0: {
            changedArg.intValue();
            // Every branch sets bit 0 on the stored flags before delegating.
            int changedFlags = H.d_2.W(this.changed | 1);
            ToastUtils.AppContent((AppGraph) this.value, composer, changedFlags); return S3.o_2.a;
        }
        case 1: {
            changedArg.intValue();
            int changedFlags = H.d_2.W(this.changed | 1);
            UiComponents.Tabs((List) this.value, composer, changedFlags); return S3.o_2.a;
        }
        case 2: {
            changedArg.intValue();
            int changedFlags = H.d_2.W(this.changed | 1);
            UiComponents.PromotionBanner((Promotion) this.value, composer, changedFlags); return S3.o_2.a;
        }
        case 3: {
            changedArg.intValue();
            int changedFlags = H.d_2.W(this.changed | 1);
            PlayerAdComposables.Container((f4.a_2) this.value, composer, changedFlags); return S3.o_2.a;
        }
        default: {
            // The last kind null-checks its argument with getClass; its value is unused.
            changedArg.getClass();
            int changedFlags = H.d_2.W(this.changed | 1);
            PlayerAdComposables.Spacer((T.l_2) this.value, composer, changedFlags); return S3.o_2.a;
        }
        }
    }

    public final Object value;
    public final int changed;
}
