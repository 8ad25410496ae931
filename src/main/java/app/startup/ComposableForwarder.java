package app.startup;

import com.dramaswipe.app.data.model.AnnouncementBlock;
import com.dramaswipe.app.data.model.PlayerAd;
import com.dramaswipe.app.data.model.Promotion;

import app.announcement.ui.AnnouncementComposables;
import app.diagnostics.AppGraph;
import app.feed.FeedViewModel;
import app.feed3.PlayerViewModel;
import app.player.PlayerAdComposables;
import app.ui.ToastUtils;
import app.ui.UiComponents;

/**
 * Recomposition entry for seven screen functions. Kind selects the function, and first and second
 * are cast to that function's parameter types.
 */
public final class ComposableForwarder implements f4.e_2 {
    public final int kind;

    public ComposableForwarder(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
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
            // Each branch sets bit 0 on the stored changed flags before calling its target.
            int changed = H.d_2.W(this.changed | 1);
            // The integer argument is unboxed only for its null check; its value is unused.
            ToastUtils.FeedScreen((FeedViewModel) this.first, (f4.e_2) this.second, composer, changed); return S3.o_2.a;
        }
        case 1: {
            changedArg.intValue();
            int changed = H.d_2.W(this.changed | 1);
            ToastUtils.PlayerScreen((PlayerViewModel) this.first, (AppGraph) this.second, composer, changed); return S3.o_2.a;
        }
        case 2: {
            changedArg.intValue();
            int changed = H.d_2.W(this.changed | 1);
            ToastUtils.StartupContent((AppGraph) this.first, (f4.a_2) this.second, composer, changed); return S3.o_2.a;
        }
        case 3: {
            changedArg.intValue();
            int changed = H.d_2.W(this.changed | 1);
            AnnouncementComposables.renderAdBlock((AnnouncementBlock.Ad) this.first, (f4.c_2) this.second, composer, changed); return S3.o_2.a;
        }
        case 4: {
            changedArg.getClass();
            int changed = H.d_2.W(this.changed | 1);
            // Kinds 4 and 5 null-check the argument with getClass instead of unboxing it; the
            // effect is the same.
            UiComponents.Label((String) this.first, (T.l_2) this.second, composer, changed); return S3.o_2.a;
        }
        case 5: {
            changedArg.getClass();
            int changed = H.d_2.W(this.changed | 1);
            ToastUtils.PromotionCard((Promotion) this.first, (T.l_2) this.second, composer, changed); return S3.o_2.a;
        }
        default: {
            changedArg.intValue();
            int changed = H.d_2.W(this.changed | 1);
            // Any kind above 5 falls through to the player ad block, so new kinds must be added
            // above this default.
            PlayerAdComposables.PlayerAdBlock((PlayerAd) this.first, (f4.c_2) this.second, composer, changed); return S3.o_2.a;
        }
        }
    }

    public final Object first;
    public final Object second;
    public final int changed;
}
