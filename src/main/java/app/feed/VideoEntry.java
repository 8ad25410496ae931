/*
 * ListItem wrapping one VideoItem; equality and hashing delegate to that item.
 */
package app.feed;

import com.dramaswipe.app.data.model.VideoItem;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEntry implements ListItem {
    public final VideoItem item;

    public VideoEntry(VideoItem videoItem) {
        // Null items are rejected, so hashCode can call item.hashCode directly.
        Intrinsics.checkNotNullParameter(videoItem, "item");
        this.item = videoItem;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same object is equal at once; otherwise only another VideoEntry with an equal item
        // matches.
        if (this != obj) {
            return (obj instanceof VideoEntry) && Intrinsics.areEqual(this.item, ((VideoEntry) obj).item);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode();
    }

    @Override
    public final String toString() {
        return "Video(item=" + this.item + ")";
    }
}
