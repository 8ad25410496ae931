/*
 * Restart lambda for FeedScreens.ListFooter that replays the footer call with its captured enabled
 * flag and changed flags.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.screens.FeedScreens;
import kotlin.jvm.functions.Function2;

public final class ScreenStatusLambda implements Function2 {
    public final boolean enabled;
    public final int changedFlags;

    /**
     * The constructor takes the flags first and enabled second; callers must keep that order.
     */
    public ScreenStatusLambda(int changedFlags, boolean enabled) {
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // ListFooter takes its changed flags first and enabled last, and the lowest bit is set to
        // force the body to run.
        FeedScreens.ListFooter(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.enabled);
        return Unit.INSTANCE;
    }
}
