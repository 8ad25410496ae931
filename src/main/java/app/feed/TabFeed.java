/*
 * Immutable state for one feed tab: its list rows, its videos, three loading flags and an optional
 * error message. The mask constructor and the static copy take any field whose mask bit is set
 * from defaults or from the existing instance. Callers can therefore change a single flag without
 * restating the lists.
 */
package app.feed;

import com.dramaswipe.app.data.model.VideoItem;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabFeed {
    public final boolean loading;
    public final boolean loadingMore;
    public final boolean refreshing;

    /**
     * Holds row entries such as BannerItem, SectionItem and VideoEntry, and is never null after
     * construction.
     */
    public final List<ListItem> rows;

    public final List<VideoItem> videos;

    /**
     * Null when there is no error; equals and hashCode both accept null.
     */
    public final String error;

    // bits of mask select default values for the omitted arguments
    public TabFeed(List rows, List videos, String error, int mask) {
        // Worked example: mask 63 gives empty rows and videos, loading true, the other two flags
        // false and error null; mask 0 keeps the given rows, videos and error and leaves loading
        // false.
        this((mask & 1) != 0 ? EmptyList.INSTANCE : rows, (mask & 2) != 0 ? EmptyList.INSTANCE : videos, (mask & 4) != 0, false, false, (mask & 32) != 0 ? null : error);
    }

    public TabFeed(List rows, List videos, boolean loading, boolean loadingMore, boolean refreshing, String error) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        Intrinsics.checkNotNullParameter(videos, "videos");
        this.rows = rows;
        this.videos = videos;
        this.loading = loading;
        this.loadingMore = loadingMore;
        this.refreshing = refreshing;
        this.error = error;
    }

    /**
     * Each set bit keeps the source value: 4 for loading, 8 for loadingMore, 16 for refreshing, 32
     * for error. Mask 4|8|32 = 44 therefore changes only refreshing, and rows and videos are
     * always carried over.
     */
    public static TabFeed copy(TabFeed tabFeed, boolean loading, boolean loadingMore, boolean refreshing, String error, int mask) {
        if ((mask & 4) != 0) {
            loading = tabFeed.loading;
        }
        boolean newLoading = loading;
        if ((mask & 8) != 0) {
            loadingMore = tabFeed.loadingMore;
        }
        boolean newLoadingMore = loadingMore;
        if ((mask & 16) != 0) {
            refreshing = tabFeed.refreshing;
        }
        boolean newRefreshing = refreshing;
        if ((mask & 32) != 0) {
            error = tabFeed.error;
        }
        List rows = tabFeed.rows;
        Intrinsics.checkNotNullParameter(rows, "rows");
        List videos = tabFeed.videos;
        Intrinsics.checkNotNullParameter(videos, "videos");
        return new TabFeed(rows, videos, newLoading, newLoadingMore, newRefreshing, error);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabFeed)) {
            return false;
        }
        TabFeed tabFeed = (TabFeed) obj;
        if (!Intrinsics.areEqual(this.rows, tabFeed.rows)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videos, tabFeed.videos)) {
            return false;
        }
        if (this.loading != tabFeed.loading) {
            return false;
        }
        if (this.loadingMore != tabFeed.loadingMore) {
            return false;
        }
        if (this.refreshing != tabFeed.refreshing) {
            return false;
        }
        return Intrinsics.areEqual(this.error, tabFeed.error);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them, with multiplier 31; a null
        // error adds 0.
        int hash = (((((((this.videos.hashCode() + (this.rows.hashCode() * 31)) * 31) + Boolean.hashCode(this.loading)) * 31) + Boolean.hashCode(this.loadingMore)) * 31) + Boolean.hashCode(this.refreshing)) * 31;
        String str = this.error;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "TabFeed(rows=" + this.rows + ", videos=" + this.videos + ", loading=" + this.loading + ", loadingMore=" + this.loadingMore + ", refreshing=" + this.refreshing + ", error=" + this.error + ")";
    }
}
