/*
 * Lambda that calls FeedScreens.AnnouncementRow again with the announcement, click callback and
 * modifier it captured. It uses the composer passed as its first argument and ignores the second.
 * Every kind value, known or not, takes the same path.
 */
package app.feed3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.dramaswipe.app.data.model.Announcement;

import app.screens.FeedScreens;

public final class AnnouncementRowLambda implements Function2 {
    public final Announcement announcement;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Changed-flag bits captured from the first call; invoke sets bit 0 on a local copy before
     * updateChangedFlags, so the stored value itself never changes between calls.
     */
    public final int changedFlags;
    public final int kind;

    public AnnouncementRowLambda(Announcement announcement,
                                 Function0 onClick,
                                 Modifier modifier,
                                 int changedFlags,
                                 int kind) {
        this.kind = kind;
        this.announcement = announcement;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object scope) {
        int currentKind = this.kind;
        Composer composerHolder = (Composer) composer;

        // Cases 0 and 1 and the default are identical, so kind selects no different behaviour; a
        // kind that should act differently needs a case of its own.
        switch (currentKind) {
            default:
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

                FeedScreens.AnnouncementRow(this.announcement, this.onClick, this.modifier, composerHolder, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

                FeedScreens.AnnouncementRow(this.announcement, this.onClick, this.modifier, composerHolder, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
