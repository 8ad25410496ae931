/*
 * Immutable snapshot of the startup screen: a required startup status, an optional notice and a
 * required release, which is set to the NONE release when no release applies. Each update builds a
 * new instance through copy, which the view model and flow collectors use inside compare-and-set
 * loops.
 */
package app.startup;

import com.dramaswipe.app.data.model.Announcement;
import com.dramaswipe.app.data.model.AppRelease;

import kotlin.jvm.internal.Intrinsics;

public final class UiState {
    public final StartupState startup;
    public final Announcement notice;
    public final AppRelease release;

    public UiState(StartupState startup, Announcement notice, AppRelease release) {
        Intrinsics.checkNotNullParameter(startup, "startup");
        Intrinsics.checkNotNullParameter(release, "release");
        this.startup = startup;
        this.notice = notice;
        this.release = release;
    }

    /**
     * Each set mask bit keeps that field from the source: 1 keeps startup, 2 keeps notice and 4
     * keeps release, while unset bits take the argument. For example, mask 3 keeps startup and
     * notice and installs the given release, and mask 5 sets the notice to the given value.
     */
    public static UiState copy(UiState uiState, StartupState configEntry, Announcement announcement, AppRelease appRelease, int mask) {
        if ((mask & 1) != 0) {
            configEntry = uiState.startup;
        }
        if ((mask & 2) != 0) {
            announcement = uiState.notice;
        }
        if ((mask & 4) != 0) {
            appRelease = uiState.release;
        }
        // Checked after merging, so a null startup or release argument is accepted only when its
        // mask bit keeps the existing field.
        Intrinsics.checkNotNullParameter(configEntry, "startup");
        Intrinsics.checkNotNullParameter(appRelease, "release");
        return new UiState(configEntry, announcement, appRelease);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        return Intrinsics.areEqual(this.startup, uiState.startup) && Intrinsics.areEqual(this.notice, uiState.notice) && Intrinsics.areEqual(this.release, uiState.release);
    }

    public final int hashCode() {
        int hashCode = this.startup.hashCode() * 31;
        Announcement announcement = this.notice;
        return this.release.hashCode() + ((hashCode + (announcement == null ? 0 : announcement.hashCode())) * 31);
    }

    public final String toString() {
        return "UiState(startup=" + this.startup + ", notice=" + this.notice + ", release=" + this.release + ")";
    }
}
