package app.feed3;

import H.d0_2;

import android.net.Uri;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.VideoPlayerHolder;

import p1.P_2;
import p1.Q_2;
import p1.u_2;
import p1.x_2;

/**
 * Sets the loaded id once the player's timeline holds the holder's current item with the same play
 * url.
 */
public final class TimelineObserver implements A1.c_2 {
    public final VideoPlayerHolder playerHolder;

    public final d0_2 loadedId;

    public final d0_2 errorMessage;

    public TimelineObserver(final VideoPlayerHolder playerHolder, final d0_2 loadedId, final d0_2 errorMessage) {
        this.playerHolder = playerHolder;
        this.loadedId = loadedId;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void l(final A1.a_2 timelineEvent, final Object output) {
        g4.k_2.e(output, "output");
        final Q_2 timeline = timelineEvent.b;
        final int windowIndex = timelineEvent.c;
        // An empty timeline has no window to read, so nothing changes.
        if (!timeline.p()) {
            final x_2 mediaItem = timeline.m(windowIndex, new P_2(), 0L).c;
            g4.k_2.d(mediaItem, "mediaItem");
            // Falls out of this block only when both id and url match; any mismatch returns
            // without touching loadedId or errorMessage.
            matches:
            {
                final VideoItem current = this.playerHolder.currentItem;
                if (g4.k_2.a(mediaItem.a, current != null ? current.getId() : null)) {
                    final u_2 localConfiguration = mediaItem.b;
                    String string;
                    // A missing configuration or uri counts as a null url, which matches only a
                    // current item whose play url is also null.
                    if (localConfiguration == null) {
                        string = null;
                    }
                    else {
                        final Uri uri = localConfiguration.a;
                        if (uri == null) {
                            string = null;
                        }
                        else {
                            string = uri.toString();
                        }
                    }
                    final VideoItem current1 = this.playerHolder.currentItem;
                    if (g4.k_2.a(string, current1 != null ? current1.getPlayurl() : null)) {
                        break matches;
                    }
                }
                return;
            }
            this.loadedId.setValue(mediaItem.a);
            this.errorMessage.setValue(null);
        }
    }
}
