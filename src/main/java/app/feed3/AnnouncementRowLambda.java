package app.feed3;

import H.q_2;

import T.l_2;

import com.dramaswipe.app.data.model.Announcement;

import screens.FeedScreens;

/**
 * Composable restart lambda that re-renders AnnouncementRow with the captured arguments.
 */
public final class AnnouncementRowLambda implements f4.e_2 {
    public final Announcement announcement;
    public final f4.a_2 onClick;
    public final l_2 modifier;
    public final int changedFlags;
    public final int kind;

    public AnnouncementRowLambda(Announcement announcement,
                                 f4.a_2 onClick,
                                 l_2 modifier,
                                 int changedFlags,
                                 int kind) {
        this.kind = kind;
        this.announcement = announcement;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object g(Object composer, Object scope) {
        int currentKind = this.kind;
        q_2 composerHolder = (q_2) composer;

        // Both kinds do the same thing, and an unknown kind falls into case 0, so every value of
        // kind renders the row.
        switch (currentKind) {
            default:
            case 0: {
                // Sets bit 1 on the changed flags before passing them back in for the
                // recomposition.
                int updatedFlags = H.d_2.W(this.changedFlags | 1);
                f4.a_2 openAction = this.onClick;
                l_2 currentModifier = this.modifier;

                FeedScreens.AnnouncementRow(this.announcement, openAction, currentModifier, composerHolder, updatedFlags);
                return S3.o_2.a;
            }
            case 1: {
                int updatedFlags = H.d_2.W(this.changedFlags | 1);
                f4.a_2 openAction = this.onClick;
                l_2 currentModifier = this.modifier;

                FeedScreens.AnnouncementRow(this.announcement, openAction, currentModifier, composerHolder, updatedFlags);
                return S3.o_2.a;
            }
        }
    }
}
