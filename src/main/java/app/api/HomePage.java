/*
 * Value holder for a home page of videos plus an untyped order list, with field-by-field equality,
 * hashing and a readable toString.
 */
package app.api;

import java.util.ArrayList;
import java.util.Objects;

import java.util.List;

import com.dramaswipe.app.data.model.VideoItem;

public final class HomePage {

    public final List<VideoItem> videos;
    public final ArrayList order;
    public HomePage(List<VideoItem> videos, ArrayList order) {
        this.videos = videos;
        this.order = order;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof HomePage)) {
            return false;
        } else {
            HomePage homePage = (HomePage) obj;
            // equals tolerates a null videos list, but order goes through order.equals and so must
            // be non-null; hashCode below needs both to be non-null.
            if (!Objects.equals(
                    videos,
                    homePage.videos
            )) {
                return false;
            } else if (!order.equals(homePage.order)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int videosHash = videos.hashCode();
        // Computes 31·videos + order, e.g. hashes 1 and 2 give 33, over the same fields equals
        // compares.
        return order.hashCode() + (videosHash * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomePage(videos=");
        sb.append(videos);
        sb.append(", order=");
        sb.append(order);
        sb.append(")");
        return sb.toString();
    }
}
