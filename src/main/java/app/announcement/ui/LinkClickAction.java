package app.announcement.ui;

import com.dramaswipe.app.data.model.AnnouncementBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click on an ad block: opens the ad's link through onOpenLink. kind does not change the
 * behaviour.
 */
public final class LinkClickAction implements Function0 {
    public final Function1 onOpenLink;
    public final int kind;
    public final AnnouncementBlock.Ad ad;

    public LinkClickAction(Function1 onOpenLink, int kind, AnnouncementBlock.Ad ad) {
        this.onOpenLink = onOpenLink;
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final Object invoke() {
        // The stored link is passed on as is. fetchAnnouncements stores an empty string when an
        // ad's link fails isAllowedUrl, so onOpenLink may receive one.
        this.onOpenLink.invoke(this.ad.getLink());
        return Unit.INSTANCE;
    }
}
