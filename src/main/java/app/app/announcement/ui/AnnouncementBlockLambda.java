package app.announcement.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.CardColors;

/**
 * Restart lambda for CardComponents.AnnouncementDialog that captures all of its arguments together with the three
 * flag words.
 */
public final class AnnouncementBlockLambda implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final String imageUrl;
    public final String label;
    public final Function0 labelIcon;
    public final String linkUrl;
    public final Function0 onClick;
    public final String subtitle;
    public final String title;
    public final CardColors titleStyle;
    public final Function0 trailingIcon;
    public final boolean enabled;
    public final boolean selected;
    public final Integer badgeCount;
    public final int maxLines;
    public final boolean visible;
    public final Function3 modifier;

    public AnnouncementBlockLambda(final String title, final String subtitle, final String imageUrl, final CardColors titleStyle, final String linkUrl, final Function0 onClick, final String label, final Function0 labelIcon, final Function0 trailingIcon, final boolean enabled, final boolean selected, final Integer badgeCount, final int maxLines, final boolean visible, Function3 modifier, final int changedFlags, final int changedFlags2, final int changedFlags3) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.titleStyle = titleStyle;
        this.linkUrl = linkUrl;
        this.onClick = onClick;
        this.label = label;
        this.labelIcon = labelIcon;
        this.trailingIcon = trailingIcon;
        this.enabled = enabled;
        this.selected = selected;
        this.badgeCount = badgeCount;
        this.maxLines = maxLines;
        this.visible = visible;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing in 1 forces the restarted call not to skip. Only the first flag word gets that
        // bit.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Function3 modifier = this.modifier;
        // The third flag word holds the default mask and is passed through without change.
        int defaults = this.changedFlags3;
        CardComponents.AnnouncementDialog(this.title, this.subtitle, this.imageUrl, this.titleStyle, this.linkUrl, this.onClick, this.label, this.labelIcon, this.trailingIcon, this.enabled, this.selected, this.badgeCount, this.maxLines, this.visible, modifier, composer, updatedFlags, updatedFlags2, defaults);
        return Unit.INSTANCE;
    }
}
