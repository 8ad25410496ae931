/*
 * Re-invokes FeedScreens.LoadingPlaceholder whenever the runtime calls it with a Composer, passing
 * the captured changed flags with the lowest bit set through updateChangedFlags.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.screens.FeedScreens;

public final class RetryContent implements Function2 {
    public final int changed;

    public RetryContent(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // The incoming flag value is only unboxed, so a null fails before the placeholder is
        // drawn.
        FeedScreens.LoadingPlaceholder(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
        return Unit.INSTANCE;
    }
}
