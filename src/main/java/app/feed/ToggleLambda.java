/*
 * Both branches replay the captured label, checked state and change callback with the same forced
 * changed flags; only the composable they call differs. The changed argument Compose passes in is
 * never read.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.screens.FeedScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.player.PlayerComposables;

/**
 * Restart body shared by two toggles: kind 0 draws the feed Toggle, and every other kind draws the
 * player MenuOption.
 */
public final class ToggleLambda implements Function2 {
    public final int kind;
    public final String label;
    public final boolean checked;
    public final Function0 onChange;
    public final int changedFlags;

    /**
     * kind is the last constructor argument; 0 selects the feed Toggle and any other value selects
     * MenuOption.
     */
    public ToggleLambda(String label, boolean checked, Function0 onChange, int changedFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.checked = checked;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        switch (this.kind) {
            case 0:
                {
                    // The lowest bit forces the restarted body to run, and updateChangedFlags
                    // adjusts the captured flags for the recompose scope.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FeedScreens.Toggle(this.label, this.checked, this.onChange, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PlayerComposables.MenuOption(this.label, this.checked, this.onChange, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
