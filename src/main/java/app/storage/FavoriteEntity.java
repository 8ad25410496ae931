/*
 * Value holder for one favourite entry: playback URL and format are required, title, thumbnail,
 * source and category may be null, and favoritedAt is a plain long. Equality, hashing and toString
 * cover all seven fields.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteEntity {
    public final String categoryId;
    public final long favoritedAt;
    public final String format;
    public final String playbackUrl;
    public final String sourceId;
    public final String thumbnailUrl;
    public final String title;

    /**
     * favoritedAt comes first in the parameter list, unlike its place in equals, hashCode and
     * toString.
     */
    public FavoriteEntity(long favoritedAt, String playbackUrl, String title, String thumbnailUrl, String sourceId, String categoryId, String format) {
        // Only these two are checked for null; the other strings may be null and are handled as
        // such in equals and hashCode.
        Intrinsics.checkNotNullParameter(playbackUrl, "playbackUrl");
        Intrinsics.checkNotNullParameter(format, "format");
        this.playbackUrl = playbackUrl;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.sourceId = sourceId;
        this.categoryId = categoryId;
        this.format = format;
        this.favoritedAt = favoritedAt;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoriteEntity)) {
            return false;
        }
        FavoriteEntity favoriteEntity = (FavoriteEntity) other;
        return Intrinsics.areEqual(this.playbackUrl, favoriteEntity.playbackUrl)
                && Intrinsics.areEqual(this.title, favoriteEntity.title)
                && Intrinsics.areEqual(this.thumbnailUrl, favoriteEntity.thumbnailUrl)
                && Intrinsics.areEqual(this.sourceId, favoriteEntity.sourceId)
                && Intrinsics.areEqual(this.categoryId, favoriteEntity.categoryId)
                && Intrinsics.areEqual(this.format, favoriteEntity.format)
                && this.favoritedAt == favoriteEntity.favoritedAt;
    }

    public int hashCode() {
        // Folds playbackUrl, title, thumbnailUrl, sourceId, categoryId and format with multiplier
        // 31, using 0 for a null string, then adds Long.hashCode(favoritedAt) last without a
        // further multiply.
        int iHashCode = this.playbackUrl.hashCode() * 31;
        String str = this.title;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.thumbnailUrl;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.sourceId;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.categoryId;
        return Long.hashCode(this.favoritedAt) + (this.format.hashCode() + (iHashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FavoriteEntity(playbackUrl=");
        sb.append(this.playbackUrl);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", thumbnailUrl=");
        sb.append(this.thumbnailUrl);
        sb.append(", sourceId=");
        sb.append(this.sourceId);
        sb.append(", categoryId=");
        sb.append(this.categoryId);
        sb.append(", format=");
        sb.append(this.format);
        sb.append(", favoritedAt=");
        return sb.append(this.favoritedAt).append(")").toString();
    }
}
