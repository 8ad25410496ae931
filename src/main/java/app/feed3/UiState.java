/*
 * Immutable snapshot of the feed screen's state: the video list, loading and refreshing flags, an
 * error text, the selected index and an optional announcement. It has value equality, a matching
 * hash, a readable toString, and a copy that takes each field either from an existing state or
 * from the argument, depending on a bit mask.
 */
package app.feed3;

import com.dramaswipe.app.data.model.Announcement;
import com.dramaswipe.app.data.model.VideoItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UiState {
    /**
     * Never null. Both the constructor and copy check it.
     */
    public final List<VideoItem> items;

    public final boolean loading;

    public final boolean refreshing;

    public final String error;

    public final int selectedIndex;

    public final Announcement notice;

    public UiState(final List<VideoItem> items, final boolean loading, final boolean refreshing, final String error, final int selectedIndex, final Announcement notice) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.loading = loading;
        this.refreshing = refreshing;
        this.error = error;
        this.selectedIndex = selectedIndex;
        this.notice = notice;
    }

    // Each set bit of the mask takes that property from the given state instead of the argument.
    public static UiState copy(final UiState state, final List<VideoItem> items, final boolean loading, final boolean refreshing, final String error, final int selectedIndex, final Announcement notice, final int mask) {
        final List<VideoItem> newItems = (mask & 1) != 0 ? state.items : items;
        final boolean newLoading = (mask & 2) != 0 ? state.loading : loading;
        final boolean newRefreshing = (mask & 4) != 0 ? state.refreshing : refreshing;
        final String newError = (mask & 8) != 0 ? state.error : error;
        final int newSelectedIndex = (mask & 0x10) != 0 ? state.selectedIndex : selectedIndex;
        final Announcement newNotice = (mask & 0x20) != 0 ? state.notice : notice;
        // With bit 1 set the list comes from state, so a null argument is only rejected when bit 1
        // is clear.
        Intrinsics.checkNotNullParameter(newItems, "items");
        return new UiState(newItems, newLoading, newRefreshing, newError, newSelectedIndex, newNotice);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UiState)) {
            return false;
        }
        final UiState uiState = (UiState)o;
        // Two states are equal when all six fields match. Lists compare element by element and the
        // nullable error and notice are compared null-safely.
        return Intrinsics.areEqual(this.items, uiState.items) && this.loading == uiState.loading && this.refreshing == uiState.refreshing && Intrinsics.areEqual(this.error, uiState.error) && this.selectedIndex == uiState.selectedIndex && Intrinsics.areEqual(this.notice, uiState.notice);
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chaining over the fields in declaration order, matching
        // the fields used by equals.
        final int combined = (((((this.items.hashCode() * 31) + Boolean.hashCode(this.loading)) * 31) + Boolean.hashCode(this.refreshing)) * 31);
        final String error = this.error;
        int noticeHash = 0;
        int errorHash;
        // A null error contributes 0 to the hash. A null notice does the same below.
        if (error == null) {
            errorHash = 0;
        }
        else {
            errorHash = error.hashCode();
        }
        final int withError = (combined + errorHash) * 31;
        final int withIndex = (Integer.hashCode(this.selectedIndex) + withError) * 31;
        final Announcement notice = this.notice;
        if (notice != null) {
            noticeHash = notice.hashCode();
        }
        return withIndex + noticeHash;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order. The items list prints through its own toString.
        return "UiState(items=" + this.items + ", loading=" + this.loading + ", refreshing=" + this.refreshing + ", error=" + this.error + ", selectedIndex=" + this.selectedIndex + ", notice=" + this.notice + ")";
    }
}
