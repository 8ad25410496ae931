package app.player;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.dramaswipe.app.data.model.PlayerAd;

import app.startup.ComposableForwarder;
import app.startup.ComposableInvoker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The player's ad composables: the ad banner in the page under the player, the ad's close
 * container and a spacer; their restart lambdas are app.startup.ComposableForwarder (kind 6) and
 * ComposableInvoker (kinds 3 and 4).
 */
public final class PlayerAdComposables {
    /** Volume the player returns to after an ad (BackOrRetryAction). */
    public static final float DEFAULT_VOLUME = 1.0f;

    private PlayerAdComposables() {
    }

    /** The player ad's picture as a banner; onOpenLink opens what the banner links to. */
    public static final void PlayerAdBlock(PlayerAd ad, Function1 onOpenLink, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(-1386318529);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restart.changed(ad) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= restart.changedInstance(onOpenLink) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            ((Function2) PlayerOverlayKt.playerAdBlockBody(ad, onOpenLink)).invoke(restart, 0);
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableForwarder(changed, 6, ad, onOpenLink));
        }
    }

    /** The close button in the ad's corner; onClose hides the ad. */
    public static final void AdCloseButton(Function0 onClose, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(1623080717);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restart.changedInstance(onClose) ? 4 : 2;
        }
        if ((dirty & 3) == 2 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            ((Function2) PlayerOverlayKt.adCloseBody(onClose)).invoke(restart, 0);
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableInvoker(onClose, changed, 3));
        }
    }

    /** Empty space of the modifier's size. */
    public static final void Spacer(Modifier modifier, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(-1063545287);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restart.changed(modifier) ? 4 : 2;
        }
        if ((dirty & 3) == 2 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            SpacerKt.Spacer(modifier, restart, dirty & 14);
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableInvoker(modifier, changed, 4));
        }
    }
}
