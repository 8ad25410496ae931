/*
 * Immutable screen state for the tabbed feed: the tab list, the selected tab index and a map from
 * tab index to that tab's TabFeed. Per-tab state is read through feedFor, which never returns
 * null. State is replaced through the static copy, whose mask keeps chosen fields from the old
 * instance.
 */
package app.feed;

import com.dramaswipe.app.data.model.CategoryTab;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UiState {

    /**
     * Keyed by tab index; a tab with no entry reads as the default TabFeed.
     */
    public final Map<Integer, TabFeed> feeds;
    public final int selected;

    public final List<CategoryTab> tabs;

    public UiState(int selectedTab, int mask, List list) {
        // Bit 1 gives empty tabs and bit 2 gives selection 0, and feeds always starts as an empty
        // map here: mask 3 yields no tabs, selection 0 and no feeds.
        List tabs = (mask & 1) != 0 ? CollectionsKt.emptyList() : list;
        int selected = (mask & 2) != 0 ? 0 : selectedTab;
        Map emptyMap = MapsKt.emptyMap();
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(emptyMap, "feeds");
        this.tabs = tabs;
        this.selected = selected;
        this.feeds = emptyMap;
    }

    public UiState(List tabs, int selected, Map feeds) {
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(feeds, "feeds");
        this.tabs = tabs;
        this.selected = selected;
        this.feeds = feeds;
    }

    /**
     * Bits 1, 2 and 4 keep tabs, selected and feeds from the source: mask 5 with a new index
     * changes only the selection.
     */
    public static UiState copy(UiState uiState, List tabs, int selected, Map feeds, int mask) {
        if ((mask & 1) != 0) {
            tabs = uiState.tabs;
        }
        if ((mask & 2) != 0) {
            selected = uiState.selected;
        }
        if ((mask & 4) != 0) {
            feeds = uiState.feeds;
        }
        uiState.getClass();
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(feeds, "feeds");
        return new UiState(tabs, selected, feeds);
    }

    public final TabFeed feedFor(int index) {
        TabFeed tabFeed = this.feeds.get(index);
        // A missing index gets a new TabFeed built with mask 63 (empty rows and videos, loading
        // true, no error), created afresh on each call.
        return tabFeed == null ? new TabFeed(null, null, null, 63) : tabFeed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        if (!Intrinsics.areEqual(this.tabs, uiState.tabs)) {
            return false;
        }
        if (this.selected != uiState.selected) {
            return false;
        }
        return Intrinsics.areEqual(this.feeds, uiState.feeds);
    }

    @Override
    public final int hashCode() {
        // Equals ((tabs * 31 + selected) * 31) + feeds, which covers the same fields that equals
        // compares.
        return this.feeds.hashCode() + (((this.tabs.hashCode() * 31) + Integer.hashCode(this.selected)) * 31);
    }

    @Override
    public final String toString() {
        return "UiState(tabs=" + this.tabs + ", selected=" + this.selected + ", feeds=" + this.feeds + ")";
    }
}
