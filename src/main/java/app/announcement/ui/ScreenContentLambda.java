/*
 * Restart lambda that composes StateScreen again with the saved UiState, callback and flags when
 * its scope is recomposed.
 */
package app.announcement.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.ComposeKit;
import app.startup.UiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int tag;
    public final UiState content;
    public final Function0 callback;
    public final int flags;

    /**
     * tag picks the branch in invoke. Both branches make the same call, so every tag value gives
     * the same output.
     */
    public ScreenContentLambda(UiState uiState, Function0 callback, int flags, int tag) {
        this.tag = tag;
        this.content = uiState;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int tag = this.tag;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (tag) {
            case 0: {
                // Setting bit 1 on the saved flags before updateChangedFlags is the usual Compose
                // restart form. It makes StateScreen run instead of skipping.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeKit.StateScreen(this.content, this.callback, composer, changed);
                break;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeKit.StateScreen(this.content, this.callback, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
