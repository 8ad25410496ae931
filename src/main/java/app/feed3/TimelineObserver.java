/*
 * Confirms that the player has rendered the video the holder considers current. On each first
 * rendered frame, it finds the media item of the event's window. Only when that item's mediaId
 * equals the current video's id and its URI string equals the current play URL does it set
 * loadedId and clear the error message. Any mismatch leaves both states untouched, so a frame from
 * earlier media cannot mark the new video as loaded.
 */
package app.feed3;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import android.net.Uri;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.VideoPlayerHolder;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineObserver implements AnalyticsListener {
    public final VideoPlayerHolder playerHolder;

    public final MutableState loadedId;

    public final MutableState errorMessage;

    public TimelineObserver(final VideoPlayerHolder playerHolder, final MutableState loadedId, final MutableState errorMessage) {
        this.playerHolder = playerHolder;
        this.loadedId = loadedId;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void onRenderedFirstFrame(final AnalyticsListener.EventTime eventTime, final Object output, final long renderTimeMs) {
        Intrinsics.checkNotNullParameter(output, "output");
        final Timeline timeline = eventTime.timeline;
        final int windowIndex = eventTime.windowIndex;
        // An empty timeline has no window to inspect, so the event is ignored.
        if (!timeline.isEmpty()) {
            // A fresh Window is filled on every call. The final 0 is the default position
            // projection argument.
            final MediaItem mediaItem = timeline.getWindow(windowIndex, new Timeline.Window(), 0L).mediaItem;
            Intrinsics.checkNotNullExpressionValue(mediaItem, "mediaItem");
            matches:
            {
                final VideoItem current = this.playerHolder.currentVideo;
                if (Intrinsics.areEqual(mediaItem.mediaId, current != null ? current.getId() : null)) {
                    final MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
                    String playUrl;
                    // A missing configuration or URI yields a null URL. It then matches only when
                    // the current video, or its play URL, is null.
                    if (localConfiguration == null) {
                        playUrl = null;
                    }
                    else {
                        final Uri uri = localConfiguration.uri;
                        if (uri == null) {
                            playUrl = null;
                        }
                        else {
                            playUrl = uri.toString();
                        }
                    }
                    final VideoItem current1 = this.playerHolder.currentVideo;
                    if (Intrinsics.areEqual(playUrl, current1 != null ? current1.getPlayurl() : null)) {
                        break matches;
                    }
                }
                return;
            }
            // loadedId is set to the rendered media id. Because that id equaled the current
            // video's id, PlaylistSyncJob's comparisons see it as loaded.
            this.loadedId.setValue(mediaItem.mediaId);
            this.errorMessage.setValue(null);
        }
    }
}
