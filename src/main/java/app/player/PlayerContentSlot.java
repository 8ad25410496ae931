package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import app.common.ComposeKit;
import app.pager.PagerScreen;
import app.theme.Dimens;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerContentSlot implements Function3 {
    public static final PlayerContentSlot INSTANCE = new PlayerContentSlot();

    /**
     * p0 is the inner layout scope, p1 the composer and p2 the change flags.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int flags = ((Number) p2).intValue();
        Intrinsics.checkNotNullParameter(p0, "it");
        // When the flags equal 16 under mask 0x11 and the composer check passes, skipToGroupEnd is called
        // instead of emitting the pager content again.
        if ((flags & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The pager content is laid out with the modifier sized to Dimens.loadingIndicatorSize.
            PagerScreen.LoadingSpinner(composer, ComposeKit.size(Modifier.Companion, Dimens.loadingIndicatorSize));
        }
        return Unit.INSTANCE;
    }
}
