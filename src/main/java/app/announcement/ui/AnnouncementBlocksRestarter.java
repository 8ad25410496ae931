package app.announcement.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for AnnouncementComposables.announcementBlocks: replays the call with the
 * captured arguments, flags and defaults.
 */
public final class AnnouncementBlocksRestarter implements Function2 {
    /**
     * modifier is the value from the run that registered this restart. defaults is kept as it was,
     * so a defaulted modifier is replaced again on rerun.
     */
    public final List blocks;
    public final Function1 onOpenLink;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public AnnouncementBlocksRestarter(List blocks, Function1 onOpenLink, Modifier modifier, int changed, int defaults) {
        this.blocks = blocks;
        this.onOpenLink = onOpenLink;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is the incoming flag value. It is read and ignored, because the
        // captured changed word is used instead.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 1 makes the restarted call run instead of skipping.
        AnnouncementComposables.announcementBlocks(this.blocks, this.onOpenLink, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
