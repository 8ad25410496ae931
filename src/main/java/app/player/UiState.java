/*
 * Immutable snapshot of everything the player screen shows: the access decision, the text, chrome,
 * lock and menu state, playback position, duration, buffer and speed, ratio, favourite, error,
 * notice, related items and tab. copy derives a new snapshot from an old one, with a bit mask
 * naming which fields keep their old value, and PlayerViewModel and PlayerEventHandler pass its
 * result to compareAndSet. equals and hashCode cover all seventeen fields, so a snapshot whose
 * fields all match another compares equal to it.
 */
package app.player;

import com.dramaswipe.app.data.model.Announcement;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UiState {
    /**
     * null means no decision yet. PlayerViewModel launches its access-policy coroutine only when
     * the seeded value is null.
     */
    public final Boolean accessAllowed;
    public final String title;
    public final String description;
    public final boolean chromeVisible;
    public final boolean locked;
    public final boolean playing;
    public final long positionMs;
    public final long durationMs;
    /**
     * copy has no parameter for it, so it keeps the value given when the first state was built.
     */
    public final long bufferedMs;
    public final float speed;
    public final AspectRatio ratio;
    public final boolean favorite;
    public final String error;
    public final Announcement notice;
    public final List related;
    public final int tab;
    /**
     * null means no menu is open; closeMenu and the speed and ratio setters store null here.
     */
    public final ControlKind menu;

    /**
     * Only title, description, ratio and related are checked, so accessAllowed, error, notice and
     * menu may be null.
     */
    public UiState(Boolean accessAllowed, String title, String description, boolean chromeVisible, boolean locked, boolean playing, long positionMs, long durationMs, long bufferedMs, float speed, AspectRatio ratio, boolean favorite, String error, Announcement notice, List related, int tab, ControlKind menu) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(ratio, "ratio");
        Intrinsics.checkNotNullParameter(related, "related");
        this.accessAllowed = accessAllowed;
        this.title = title;
        this.description = description;
        this.chromeVisible = chromeVisible;
        this.locked = locked;
        this.playing = playing;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.bufferedMs = bufferedMs;
        this.speed = speed;
        this.ratio = ratio;
        this.favorite = favorite;
        this.error = error;
        this.notice = notice;
        this.related = related;
        this.tab = tab;
        this.menu = menu;
    }

    // Each set bit of mask keeps the state's own value instead of the passed one.
    public static UiState copy(UiState state, Boolean newAccessAllowed, boolean newChromeVisible, boolean newLocked, boolean newPlaying, long newPositionMs, long newDurationMs, float newSpeed, AspectRatio newRatio, boolean newFavorite, String newError, Announcement newNotice, List newRelated, int newTab, ControlKind newMenu, int mask) {
        // Bit order follows the constructor's parameter order, from 0x1 for accessAllowed and 0x8
        // for chromeVisible up to 0x10000 for menu. Bits 0x2, 0x4 and 0x100 fall on title,
        // description and bufferedMs, which are always carried over, so those bits have no effect.
        // Mask 0x1FFFF keeps every field, and mask 0 replaces all fourteen maskable ones.
        Boolean accessAllowed = (mask & 1) != 0 ? state.accessAllowed : newAccessAllowed;
        String title = state.title;
        String description = state.description;
        boolean chromeVisible = (mask & 8) != 0 ? state.chromeVisible : newChromeVisible;
        boolean locked = (mask & 0x10) != 0 ? state.locked : newLocked;
        boolean playing = (mask & 0x20) != 0 ? state.playing : newPlaying;
        long positionMs = (mask & 0x40) != 0 ? state.positionMs : newPositionMs;
        long durationMs = (mask & 0x80) != 0 ? state.durationMs : newDurationMs;
        long bufferedMs = state.bufferedMs;
        float speed = (mask & 0x200) != 0 ? state.speed : newSpeed;
        AspectRatio ratio = (mask & 0x400) != 0 ? state.ratio : newRatio;
        boolean favorite = (mask & 0x800) != 0 ? state.favorite : newFavorite;
        String error = (mask & 0x1000) != 0 ? state.error : newError;
        Announcement notice = (mask & 0x2000) != 0 ? state.notice : newNotice;
        List related = (mask & 0x4000) != 0 ? state.related : newRelated;
        int tab = (mask & 0x8000) != 0 ? state.tab : newTab;
        ControlKind menu = (mask & 0x10000) != 0 ? state.menu : newMenu;

        state.getClass();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        // A clear 0x400 bit with a null newRatio, or a clear 0x4000 bit with a null newRelated,
        // throws here. PlayerViewModel passes a null ratio from every setter but setRatio and a
        // null related list from all of them, so it keeps those bits set.
        Intrinsics.checkNotNullParameter(ratio, "ratio");
        Intrinsics.checkNotNullParameter(related, "related");
        return new UiState(accessAllowed, title, description, chromeVisible, locked, playing, positionMs, durationMs, bufferedMs, speed, ratio, favorite, error, notice, related, tab, menu);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UiState)) return false;
        UiState state = (UiState) other;
        // speed goes through Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. ratio
        // and menu are compared by reference.
        return Intrinsics.areEqual(this.accessAllowed, state.accessAllowed)
                && Intrinsics.areEqual(this.title, state.title)
                && Intrinsics.areEqual(this.description, state.description)
                && this.chromeVisible == state.chromeVisible
                && this.locked == state.locked
                && this.playing == state.playing
                && this.positionMs == state.positionMs
                && this.durationMs == state.durationMs
                && this.bufferedMs == state.bufferedMs
                && Float.compare(this.speed, state.speed) == 0
                && this.ratio == state.ratio
                && this.favorite == state.favorite
                && Intrinsics.areEqual(this.error, state.error)
                && Intrinsics.areEqual(this.notice, state.notice)
                && Intrinsics.areEqual(this.related, state.related)
                && this.tab == state.tab
                && this.menu == state.menu;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with multiplier 31 in the same order as equals. Booleans map to 1231 or
        // 1237 and longs fold their two halves, so positionMs 4294967297 (2^32 + 1) gives 1 ^ 1 =
        // 0. floatToIntBits matches the Float.compare test in equals.
        int result = this.accessAllowed == null ? 0 : this.accessAllowed.hashCode();
        result = (result * 31) + this.title.hashCode();
        result = (result * 31) + this.description.hashCode();
        result = (result * 31) + (this.chromeVisible ? 1231 : 1237);
        result = (result * 31) + (this.locked ? 1231 : 1237);
        result = (result * 31) + (this.playing ? 1231 : 1237);
        long positionMs = this.positionMs;
        result = (result * 31) + ((int) (positionMs ^ (positionMs >>> 32)));
        long durationMs = this.durationMs;
        result = (result * 31) + ((int) (durationMs ^ (durationMs >>> 32)));
        long bufferedMs = this.bufferedMs;
        result = (result * 31) + ((int) (bufferedMs ^ (bufferedMs >>> 32)));
        result = (result * 31) + Float.floatToIntBits(this.speed);
        result = (result * 31) + this.ratio.hashCode();
        result = (result * 31) + (this.favorite ? 1231 : 1237);
        result = (result * 31) + (this.error == null ? 0 : this.error.hashCode());
        result = (result * 31) + (this.notice == null ? 0 : this.notice.hashCode());
        result = (result * 31) + this.related.hashCode();
        result = (result * 31) + this.tab;
        return (result * 31) + (this.menu != null ? this.menu.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The full related list is printed, so the string grows with its size.
        return "UiState(accessAllowed=" + this.accessAllowed
                + ", title=" + this.title
                + ", description=" + this.description
                + ", chromeVisible=" + this.chromeVisible
                + ", locked=" + this.locked
                + ", playing=" + this.playing
                + ", positionMs=" + this.positionMs
                + ", durationMs=" + this.durationMs
                + ", bufferedMs=" + this.bufferedMs
                + ", speed=" + this.speed
                + ", ratio=" + this.ratio
                + ", favorite=" + this.favorite
                + ", error=" + this.error
                + ", notice=" + this.notice
                + ", related=" + this.related
                + ", tab=" + this.tab
                + ", menu=" + this.menu + ")";
    }
}
