package app.diagnostics;

import android.content.Context;

import com.dramaswipe.app.data.model.Announcement;

import app.links.LinkOpener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Click on a card in the player page, by kind: 11 opens an announcement's link; 12 is the splash
 * ad, whose model (PlayerAd) carries no address, so the tap only consumes the click over the video.
 */
public final class ContentAction implements Function0 {
    /**
     * The payload's type depends on kind: an Announcement for 11.
     */
    public final Object payload;
    public final int kind;
    public final Context context;

    public ContentAction(Object payload, int kind, Context context) {
        this.payload = payload;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11: {
                String link = ((Announcement) this.payload).getLink();
                // An empty or blank link does nothing.
                if (!StringsKt.isBlank(link)) {
                    LinkOpener.open(this.context, link);
                }
                return Unit.INSTANCE;
            }
            // Kind 12 and every other kind do nothing, but the click is still taken.
            default:
                return Unit.INSTANCE;
        }
    }
}
