/*
 * Immutable value holding a non-null version string, favorites and history counts, a nullable
 * update release and a refreshing flag. New instances are derived with copy and a bit mask. equals
 * and hashCode cover all five fields, so two snapshots with the same values are equal.
 */
package app.maintenance;

import com.dramaswipe.app.data.model.AppRelease;

import kotlin.jvm.internal.Intrinsics;

public final class UiState {

    public final String version;

    public final int favorites;

    public final int history;

    public final AppRelease update;

    public final boolean refreshing;

    public UiState(String version, int favorites, int history, AppRelease update, boolean refreshing) {
        // A null version fails here with an exception before any field is set.
        Intrinsics.checkNotNullParameter(version, "version");
        this.version = version;
        this.favorites = favorites;
        this.history = history;
        this.update = update;
        this.refreshing = refreshing;
    }

    /** Copies the state; each set bit in {@code mask} keeps the current value of that field. */
    public static UiState copy(UiState uiState, int favorites, int history, AppRelease update, boolean refreshing, int mask) {
        // version has no mask bit and is always carried over, and bit 1 is never tested. For
        // example, mask 29 keeps history, update and refreshing and takes favorites from the
        // argument.
        String version = uiState.version;
        if ((mask & 2) != 0) {
            favorites = uiState.favorites;
        }
        int newFavorites = favorites;
        if ((mask & 4) != 0) {
            history = uiState.history;
        }
        int newHistory = history;
        if ((mask & 8) != 0) {
            update = uiState.update;
        }
        AppRelease newUpdate = update;
        if ((mask & 16) != 0) {
            refreshing = uiState.refreshing;
        }
        uiState.getClass();
        Intrinsics.checkNotNullParameter(version, "version");
        return new UiState(version, newFavorites, newHistory, newUpdate, refreshing);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState other = (UiState) obj;
        if (!Intrinsics.areEqual(this.version, other.version)) {
            return false;
        }
        if (this.favorites != other.favorites) {
            return false;
        }
        if (this.history != other.history) {
            return false;
        }
        // update may be null, and areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.update, other.update)) {
            return false;
        }
        return this.refreshing == other.refreshing;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as equals with multiplier 31, and a null update
        // contributes 0.
        int combined = ((((this.version.hashCode() * 31) + this.favorites) * 31) + this.history) * 31;
        AppRelease update = this.update;
        return ((combined + (update == null ? 0 : update.hashCode())) * 31) + Boolean.hashCode(this.refreshing);
    }

    @Override
    public final String toString() {
        return "UiState(version=" + this.version + ", favorites=" + this.favorites + ", history=" + this.history + ", update=" + this.update + ", refreshing=" + this.refreshing
                + ")";
    }
}
