/*
 * Immutable value type for one playback history row, where equality, hashing and the text form all
 * cover the same nine fields in declaration order.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryEntity {
    public final String playbackUrl;

    public final String title;

    public final String thumbnailUrl;

    public final long lastPlayedAt;

    public final String sourceId;

    public final String categoryId;

    public final long positionMs;

    public final long durationMs;

    public final String format;

    public HistoryEntity(String playbackUrl, String title, String thumbnailUrl,
            long lastPlayedAt, String sourceId, String categoryId, long positionMs,
            long durationMs, String format) {
        this.playbackUrl = playbackUrl;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.lastPlayedAt = lastPlayedAt;
        this.sourceId = sourceId;
        this.categoryId = categoryId;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.format = format;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, so equals(null) returns false without a cast.
        if (!(other instanceof HistoryEntity)) return false;
        HistoryEntity o = (HistoryEntity) other;
        // Intrinsics.areEqual treats two nulls as equal, which matters for the nullable title and
        // thumbnailUrl.
        if (!Intrinsics.areEqual(this.playbackUrl, o.playbackUrl)) return false;
        if (!Intrinsics.areEqual(this.title, o.title)) return false;
        if (!Intrinsics.areEqual(this.thumbnailUrl, o.thumbnailUrl)) return false;
        if (this.lastPlayedAt != o.lastPlayedAt) return false;
        if (!Intrinsics.areEqual(this.sourceId, o.sourceId)) return false;
        if (!Intrinsics.areEqual(this.categoryId, o.categoryId)) return false;
        if (this.positionMs != o.positionMs) return false;
        if (this.durationMs != o.durationMs) return false;
        if (!Intrinsics.areEqual(this.format, o.format)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Builds the hash the 31-multiplier way, wrapping on int overflow. playbackUrl, sourceId,
        // categoryId and format are dereferenced with no null check, so they must be non-null or
        // this throws. title and thumbnailUrl add 0 when null.
        int result = this.playbackUrl.hashCode() * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.thumbnailUrl == null ? 0 : this.thumbnailUrl.hashCode())) * 31;
        // Long.hashCode XORs the high and low 32 bits, so a small value such as 5L hashes to 5.
        result = (result + Long.hashCode(this.lastPlayedAt)) * 31;
        result = (result + this.sourceId.hashCode()) * 31;
        result = (result + this.categoryId.hashCode()) * 31;
        result = (result + Long.hashCode(this.positionMs)) * 31;
        result = (result + Long.hashCode(this.durationMs)) * 31;
        return result + this.format.hashCode();
    }

    @Override
    public String toString() {
        // Nullable fields print as the word null rather than throwing.
        return "HistoryEntity(playbackUrl=" + this.playbackUrl + ", title=" + this.title + ", thumbnailUrl="
                + this.thumbnailUrl + ", lastPlayedAt=" + this.lastPlayedAt + ", sourceId=" + this.sourceId
                + ", categoryId=" + this.categoryId + ", positionMs=" + this.positionMs + ", durationMs="
                + this.durationMs + ", format=" + this.format + ')';
    }
}
