/*
 * Value holder for one page of recommended videos with a paging cursor, which may be null, and a
 * cycle number; equality and hashing cover all three fields.
 */
package app.api;

import java.util.List;
import java.util.Objects;

import com.dramaswipe.app.data.model.VideoItem;

public final class RecommendPage {

    public final List<VideoItem> videos;
    public final String cursor;
    public final int cycle;
    public RecommendPage(List<VideoItem> videos, String cursor, int cycle) {
        this.videos = videos;
        this.cursor = cursor;
        this.cycle = cycle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof RecommendPage)) {
            return false;
        } else {
            RecommendPage recommendPage = (RecommendPage) obj;
            // Objects.equals lets both lists or both cursors be null and still match.
            if (!Objects.equals(
                    videos,
                    recommendPage.videos
            )) {
                return false;
            } else if (!Objects.equals(
                    cursor,
                    recommendPage.cursor
            )) {
                return false;
            } else {
                return cycle == recommendPage.cycle;
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = videos.hashCode() * 31;
        // A null cursor hashes as 0. Example: videos hash 1, a null cursor and cycle 2 give (1·31
        // + 0)·31 + 2 = 963. videos must be non-null for this line to run.
        int hashWithCursor = (hash + (cursor == null ? 0 : cursor.hashCode())) * 31;
        return Integer.hashCode(cycle) + hashWithCursor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RecommendPage(videos=");
        sb.append(videos);
        sb.append(", cursor=");
        sb.append(cursor);
        sb.append(", cycle=");
        sb.append(cycle);
        sb.append(")");
        return sb.toString();
    }
}
