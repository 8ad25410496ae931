/*
 * Runs one of seven composables again, chosen by kind, passing the two captured arguments, the
 * current composer and the stored flags with bit 0 set. kind fixes both the target and how first
 * and second are cast. Kind 0 needs a FeedViewModel and a Function2, and kind 5 a Promotion and a
 * Modifier. The constructor checks nothing, so a wrong pairing fails with ClassCastException only
 * when invoke runs.
 */
package app.startup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dramaswipe.app.data.model.AnnouncementBlock;
import com.dramaswipe.app.data.model.PlayerAd;
import com.dramaswipe.app.data.model.Promotion;

import app.announcement.ui.AnnouncementComposables;
import app.diagnostics.AppGraph;
import app.feed.FeedViewModel;
import app.feed3.ShortsViewModel;
import app.player.PlayerAdComposables;
import app.ui.AppScreens;
import app.ui.UiComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableForwarder implements Function2 {
    public final int kind;

    /**
     * The parameter order differs from the fields: changed comes first and kind second.
     */
    public ComposableForwarder(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Composer composer = (Composer) first;
        Integer changedArg = (Integer) second;
        switch (kind) {
        case 0: {
            // Each branch checks that the incoming flag is a non-null Integer, through intValue or
            // getClass, but ignores its value; only the stored changed is used.
            changedArg.intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AppScreens.FeedScreen((FeedViewModel) this.first, (Function2) this.second, composer, changed); return Unit.INSTANCE;
        }
        case 1: {
            changedArg.intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AppScreens.ShortVideoTab((ShortsViewModel) this.first, (AppGraph) this.second, composer, changed); return Unit.INSTANCE;
        }
        case 2: {
            changedArg.intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AppScreens.StartupContent((AppGraph) this.first, (Function0) this.second, composer, changed); return Unit.INSTANCE;
        }
        case 3: {
            changedArg.intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AnnouncementComposables.renderAdBlock((AnnouncementBlock.Ad) this.first, (Function1) this.second, composer, changed); return Unit.INSTANCE;
        }
        case 4: {
            changedArg.getClass();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            UiComponents.SectionHeader((String) this.first, (Modifier) this.second, composer, changed); return Unit.INSTANCE;
        }
        case 5: {
            changedArg.getClass();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AppScreens.PromotionCard((Promotion) this.first, (Modifier) this.second, composer, changed); return Unit.INSTANCE;
        }
        // Any kind above 5 lands here and renders a PlayerAd block.
        default: {
            changedArg.intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            PlayerAdComposables.PlayerAdBlock((PlayerAd) this.first, (Function1) this.second, composer, changed); return Unit.INSTANCE;
        }
        }
    }

    /**
     * First captured argument, typed by kind: a view model, graph, announcement ad block, header
     * String, Promotion or PlayerAd.
     */
    public final Object first;
    /**
     * Second captured argument, typed by kind: a Function2, graph, Function0, Function1 or
     * Modifier.
     */
    public final Object second;
    /**
     * Flags from the original call; bit 0 is set on every run before updateChangedFlags.
     */
    public final int changed;
}
