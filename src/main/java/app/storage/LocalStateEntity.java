/*
 * Holds the single row of device-local state: counters, the details of a pending share, nullable
 * timestamps and a group of member* values. Instances are immutable. Changes go through copy,
 * which builds a new row from an existing one, a set of replacement values and a bit mask. equals,
 * hashCode and toString cover all 28 fields in constructor order.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

public final class LocalStateEntity {
    /**
     * Key of the one row. The default row uses 1, and copy always carries the instance's value
     * over, so a copy keeps the same key.
     */
    public final int singletonId;

    /**
     * Must be non-null because hashCode calls deviceId.hashCode() directly. The default row stores
     * an empty string.
     */
    public final String deviceId;

    /**
     * Kept as a long while the other counters are int. Like them, it starts at 0.
     */
    public final long watchVideoCount;

    public final int trialUsedCount;

    public final int watchShareCount;

    /**
     * The four pendingShare strings start as empty strings. Like deviceId, they must be non-null
     * because hashCode dereferences them without a check.
     */
    public final String pendingShareId;

    public final String pendingShareScope;

    public final String pendingShareVideo;

    public final String pendingShareLink;

    /**
     * The three pendingShare longs start at 0 and can be replaced through copy with mask bits 512,
     * 1024 and 2048.
     */
    public final long pendingShareStarted;

    public final long pendingShareWall;

    public final long pendingShareLeft;

    /**
     * The six Long fields from here to shortCycleStartedAt are nullable, start as null and hash as
     * 0 when null. copy takes no arguments for them or for the two short counts, so it always
     * keeps the instance's values.
     */
    public final Long trialStartedAt;

    public final Long homeShareAt;

    public final Long recommendShareAt;

    public final Long libraryShareAt;

    public final Long shortUnlockAt;

    public final Long shortCycleStartedAt;

    public final int shortUsedCount;

    public final int shortShareCount;

    public final int memberShareCount;

    /**
     * Nullable like the timestamps above, but, unlike them, copy can replace memberOpenedAt and
     * memberExpiresAt.
     */
    public final Long memberOpenedAt;

    public final Long memberExpiresAt;

    /**
     * memberServerTime, memberServerElapsed and memberServerUncertainty start at 0, and copy can
     * replace each one.
     */
    public final long memberServerTime;

    public final long memberServerElapsed;

    public final int memberServerBoot;

    public final long memberServerUncertainty;

    /**
     * Starts false and can be replaced through copy with bit 134217728.
     */
    public final boolean shareRejected;

    /**
     * Stores every argument as given, with no checks. Callers must pass non-null strings for
     * deviceId and the four pendingShare fields, or hashCode will later throw.
     */
    public LocalStateEntity(int singletonId, String deviceId, long watchVideoCount,
            int trialUsedCount, int watchShareCount, String pendingShareId,
            String pendingShareScope, String pendingShareVideo,
            String pendingShareLink, long pendingShareStarted, long pendingShareWall,
            long pendingShareLeft, Long trialStartedAt, Long homeShareAt,
            Long recommendShareAt, Long libraryShareAt, Long shortUnlockAt,
            Long shortCycleStartedAt, int shortUsedCount, int shortShareCount,
            int memberShareCount, Long memberOpenedAt, Long memberExpiresAt,
            long memberServerTime, long memberServerElapsed, int memberServerBoot,
            long memberServerUncertainty, boolean shareRejected) {
        this.singletonId = singletonId;
        this.deviceId = deviceId;
        this.watchVideoCount = watchVideoCount;
        this.trialUsedCount = trialUsedCount;
        this.watchShareCount = watchShareCount;
        this.pendingShareId = pendingShareId;
        this.pendingShareScope = pendingShareScope;
        this.pendingShareVideo = pendingShareVideo;
        this.pendingShareLink = pendingShareLink;
        this.pendingShareStarted = pendingShareStarted;
        this.pendingShareWall = pendingShareWall;
        this.pendingShareLeft = pendingShareLeft;
        this.trialStartedAt = trialStartedAt;
        this.homeShareAt = homeShareAt;
        this.recommendShareAt = recommendShareAt;
        this.libraryShareAt = libraryShareAt;
        this.shortUnlockAt = shortUnlockAt;
        this.shortCycleStartedAt = shortCycleStartedAt;
        this.shortUsedCount = shortUsedCount;
        this.shortShareCount = shortShareCount;
        this.memberShareCount = memberShareCount;
        this.memberOpenedAt = memberOpenedAt;
        this.memberExpiresAt = memberExpiresAt;
        this.memberServerTime = memberServerTime;
        this.memberServerElapsed = memberServerElapsed;
        this.memberServerBoot = memberServerBoot;
        this.memberServerUncertainty = memberServerUncertainty;
        this.shareRejected = shareRejected;
    }

    /** The row as first stored: singleton 1, no device id, counters zero, no boot count known (-1). */
    public LocalStateEntity() {
        this(1, "", 0L, 0, 0, "", "", "", "", 0L, 0L, 0L, null, null, null, null, null, null, 0, 0, 0, null, null,
                0L, 0L, -1, 0L, false);
    }

    // A set bit in mask keeps the instance's value instead of the matching argument.
    public static LocalStateEntity copy(LocalStateEntity instance, String deviceId, long watchVideoCount,
            int trialUsedCount, int watchShareCount, String pendingShareId, String pendingShareScope,
            String pendingShareVideo, String pendingShareLink, long pendingShareStarted,
            long pendingShareWall, long pendingShareLeft, int memberShareCount, Long memberOpenedAt,
            Long memberExpiresAt, long memberServerTime, long memberServerElapsed, int memberServerBoot,
            long memberServerUncertainty, boolean shareRejected, int mask) {
        // Bit n matches constructor parameter n counted from 0. deviceId, parameter 1, uses bit 2
        // = 1<<1, and shareRejected, parameter 27, uses 134217728 = 1<<27. Example: mask 6 keeps
        // deviceId and watchVideoCount from instance and takes every other passed value.
        if ((mask & 2) != 0) {
            deviceId = instance.deviceId;
        }
        if ((mask & 4) != 0) {
            watchVideoCount = instance.watchVideoCount;
        }
        if ((mask & 8) != 0) {
            trialUsedCount = instance.trialUsedCount;
        }
        if ((mask & 16) != 0) {
            watchShareCount = instance.watchShareCount;
        }
        if ((mask & 32) != 0) {
            pendingShareId = instance.pendingShareId;
        }
        if ((mask & 64) != 0) {
            pendingShareScope = instance.pendingShareScope;
        }
        if ((mask & 128) != 0) {
            pendingShareVideo = instance.pendingShareVideo;
        }
        if ((mask & 256) != 0) {
            pendingShareLink = instance.pendingShareLink;
        }
        if ((mask & 512) != 0) {
            pendingShareStarted = instance.pendingShareStarted;
        }
        if ((mask & 1024) != 0) {
            pendingShareWall = instance.pendingShareWall;
        }
        if ((mask & 2048) != 0) {
            pendingShareLeft = instance.pendingShareLeft;
        }
        // The jump from 2048 to 1048576 skips bits 12 to 19. Those belong to the nullable
        // timestamps and the short counts, which copy does not accept as arguments, so setting
        // those bits changes nothing.
        if ((1048576 & mask) != 0) {
            memberShareCount = instance.memberShareCount;
        }
        if ((2097152 & mask) != 0) {
            memberOpenedAt = instance.memberOpenedAt;
        }
        if ((4194304 & mask) != 0) {
            memberExpiresAt = instance.memberExpiresAt;
        }
        if ((8388608 & mask) != 0) {
            memberServerTime = instance.memberServerTime;
        }
        if ((16777216 & mask) != 0) {
            memberServerElapsed = instance.memberServerElapsed;
        }
        if ((33554432 & mask) != 0) {
            memberServerBoot = instance.memberServerBoot;
        }
        if ((67108864 & mask) != 0) {
            memberServerUncertainty = instance.memberServerUncertainty;
        }
        if ((mask & 134217728) != 0) {
            shareRejected = instance.shareRejected;
        }
        // singletonId, the six nullable timestamps, shortUsedCount and shortShareCount are read
        // from instance here. A mask of 0 uses every passed argument as it is.
        return new LocalStateEntity(instance.singletonId, deviceId, watchVideoCount, trialUsedCount,
                watchShareCount, pendingShareId, pendingShareScope, pendingShareVideo, pendingShareLink,
                pendingShareStarted, pendingShareWall, pendingShareLeft, instance.trialStartedAt,
                instance.homeShareAt, instance.recommendShareAt, instance.libraryShareAt, instance.shortUnlockAt,
                instance.shortCycleStartedAt, instance.shortUsedCount, instance.shortShareCount, memberShareCount,
                memberOpenedAt, memberExpiresAt, memberServerTime, memberServerElapsed, memberServerBoot,
                memberServerUncertainty, shareRejected);
    }

    /**
     * Compares the 28 fields in constructor order and stops at the first difference. Strings and
     * boxed Longs go through Intrinsics.areEqual, so two nulls match, and primitives are compared
     * with !=.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocalStateEntity)) return false;
        LocalStateEntity o = (LocalStateEntity) other;
        if (this.singletonId != o.singletonId) return false;
        if (!Intrinsics.areEqual(this.deviceId, o.deviceId)) return false;
        if (this.watchVideoCount != o.watchVideoCount) return false;
        if (this.trialUsedCount != o.trialUsedCount) return false;
        if (this.watchShareCount != o.watchShareCount) return false;
        if (!Intrinsics.areEqual(this.pendingShareId, o.pendingShareId)) return false;
        if (!Intrinsics.areEqual(this.pendingShareScope, o.pendingShareScope)) return false;
        if (!Intrinsics.areEqual(this.pendingShareVideo, o.pendingShareVideo)) return false;
        if (!Intrinsics.areEqual(this.pendingShareLink, o.pendingShareLink)) return false;
        if (this.pendingShareStarted != o.pendingShareStarted) return false;
        if (this.pendingShareWall != o.pendingShareWall) return false;
        if (this.pendingShareLeft != o.pendingShareLeft) return false;
        if (!Intrinsics.areEqual(this.trialStartedAt, o.trialStartedAt)) return false;
        if (!Intrinsics.areEqual(this.homeShareAt, o.homeShareAt)) return false;
        if (!Intrinsics.areEqual(this.recommendShareAt, o.recommendShareAt)) return false;
        if (!Intrinsics.areEqual(this.libraryShareAt, o.libraryShareAt)) return false;
        if (!Intrinsics.areEqual(this.shortUnlockAt, o.shortUnlockAt)) return false;
        if (!Intrinsics.areEqual(this.shortCycleStartedAt, o.shortCycleStartedAt)) return false;
        if (this.shortUsedCount != o.shortUsedCount) return false;
        if (this.shortShareCount != o.shortShareCount) return false;
        if (this.memberShareCount != o.memberShareCount) return false;
        if (!Intrinsics.areEqual(this.memberOpenedAt, o.memberOpenedAt)) return false;
        if (!Intrinsics.areEqual(this.memberExpiresAt, o.memberExpiresAt)) return false;
        if (this.memberServerTime != o.memberServerTime) return false;
        if (this.memberServerElapsed != o.memberServerElapsed) return false;
        if (this.memberServerBoot != o.memberServerBoot) return false;
        if (this.memberServerUncertainty != o.memberServerUncertainty) return false;
        if (this.shareRejected != o.shareRejected) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with the 31-multiplier scheme, wrapping on
        // int overflow, so rows that are equal hash alike.
        int result = Integer.hashCode(this.singletonId) * 31;
        // For the default row the running value is 1 * 31 = 31 after the key, then (31 + 0) * 31 =
        // 961, because an empty string hashes to 0.
        result = (result + this.deviceId.hashCode()) * 31;
        result = (result + Long.hashCode(this.watchVideoCount)) * 31;
        result = (result + Integer.hashCode(this.trialUsedCount)) * 31;
        result = (result + Integer.hashCode(this.watchShareCount)) * 31;
        result = (result + this.pendingShareId.hashCode()) * 31;
        result = (result + this.pendingShareScope.hashCode()) * 31;
        result = (result + this.pendingShareVideo.hashCode()) * 31;
        result = (result + this.pendingShareLink.hashCode()) * 31;
        result = (result + Long.hashCode(this.pendingShareStarted)) * 31;
        result = (result + Long.hashCode(this.pendingShareWall)) * 31;
        result = (result + Long.hashCode(this.pendingShareLeft)) * 31;
        // Each nullable Long adds 0 when it is null, matching how equals treats two nulls as
        // equal.
        result = (result + (this.trialStartedAt == null ? 0 : this.trialStartedAt.hashCode())) * 31;
        result = (result + (this.homeShareAt == null ? 0 : this.homeShareAt.hashCode())) * 31;
        result = (result + (this.recommendShareAt == null ? 0 : this.recommendShareAt.hashCode())) * 31;
        result = (result + (this.libraryShareAt == null ? 0 : this.libraryShareAt.hashCode())) * 31;
        result = (result + (this.shortUnlockAt == null ? 0 : this.shortUnlockAt.hashCode())) * 31;
        result = (result + (this.shortCycleStartedAt == null ? 0 : this.shortCycleStartedAt.hashCode())) * 31;
        result = (result + Integer.hashCode(this.shortUsedCount)) * 31;
        result = (result + Integer.hashCode(this.shortShareCount)) * 31;
        result = (result + Integer.hashCode(this.memberShareCount)) * 31;
        result = (result + (this.memberOpenedAt == null ? 0 : this.memberOpenedAt.hashCode())) * 31;
        // Same null-to-0 rule as the lines around it, written with the test reversed.
        result = (result + (this.memberExpiresAt != null ? this.memberExpiresAt.hashCode() : 0)) * 31;
        result = (result + Long.hashCode(this.memberServerTime)) * 31;
        result = (result + Long.hashCode(this.memberServerElapsed)) * 31;
        result = (result + Integer.hashCode(this.memberServerBoot)) * 31;
        result = (result + Long.hashCode(this.memberServerUncertainty)) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return result + Boolean.hashCode(this.shareRejected);
    }

    @Override
    public String toString() {
        // Lists all 28 fields in constructor order. Nullable Longs print as null, and empty
        // strings print as nothing after the equals sign.
        return "LocalStateEntity(singletonId=" + this.singletonId + ", deviceId=" + this.deviceId
                + ", watchVideoCount=" + this.watchVideoCount + ", trialUsedCount="
                + this.trialUsedCount + ", watchShareCount=" + this.watchShareCount + ", pendingShareId="
                + this.pendingShareId + ", pendingShareScope=" + this.pendingShareScope
                + ", pendingShareVideo=" + this.pendingShareVideo + ", pendingShareLink=" + this.pendingShareLink
                + ", pendingShareStarted=" + this.pendingShareStarted + ", pendingShareWall=" + this.pendingShareWall
                + ", pendingShareLeft=" + this.pendingShareLeft + ", trialStartedAt=" + this.trialStartedAt
                + ", homeShareAt=" + this.homeShareAt + ", recommendShareAt=" + this.recommendShareAt
                + ", libraryShareAt=" + this.libraryShareAt + ", shortUnlockAt=" + this.shortUnlockAt
                + ", shortCycleStartedAt=" + this.shortCycleStartedAt + ", shortUsedCount=" + this.shortUsedCount
                + ", shortShareCount=" + this.shortShareCount + ", memberShareCount=" + this.memberShareCount
                + ", memberOpenedAt=" + this.memberOpenedAt + ", memberExpiresAt=" + this.memberExpiresAt
                + ", memberServerTime=" + this.memberServerTime + ", memberServerElapsed=" + this.memberServerElapsed
                + ", memberServerBoot=" + this.memberServerBoot + ", memberServerUncertainty="
                + this.memberServerUncertainty + ", shareRejected=" + this.shareRejected + ')';
    }
}
