/*
 * Stores one slow-motion span, a start and end in milliseconds plus a speed divisor, and rejects
 * an empty or reversed span at construction. writeToParcel writes start, end, divisor, and
 * CreatorDispatcher kind 2 reads them in that order before calling the constructor, so the range
 * check also guards unparcelled data.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import androidx.media3.common.util.Assertions;

public final class SlowMotionSegment implements Parcelable {
    public static final Parcelable.Creator<SlowMotionSegment> CREATOR = new CreatorDispatcher(2);
    public final long endTimeMs;
    /**
     * Not validated: zero or negative values are accepted as given.
     */
    public final int speedDivisor;
    public final long startTimeMs;

    /**
     * startTimeMs must be strictly less than endTimeMs. A segment of 1000..1000 or 2000..1000
     * fails the Assertions.checkArgument check.
     */
    public SlowMotionSegment(int speedDivisor, long startTimeMs, long endTimeMs) {
        Assertions.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SlowMotionSegment.class != obj.getClass()) {
            return false;
        }
        SlowMotionSegment slowMotionSegment = (SlowMotionSegment) obj;
        return this.startTimeMs == slowMotionSegment.startTimeMs && this.endTimeMs == slowMotionSegment.endTimeMs && this.speedDivisor == slowMotionSegment.speedDivisor;
    }

    public final int hashCode() {
        // Hashes start, end and divisor in that order through boxed values and Arrays.hashCode.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.startTimeMs), Long.valueOf(this.endTimeMs), Integer.valueOf(this.speedDivisor)});
    }

    public final String toString() {
        return "Segment: startTimeMs=" + this.startTimeMs + ", endTimeMs=" + this.endTimeMs + ", speedDivisor=" + this.speedDivisor;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order here is what CreatorDispatcher case 2 relies on; changing it breaks reading
        // back.
        parcel.writeLong(this.startTimeMs);
        parcel.writeLong(this.endTimeMs);
        parcel.writeInt(this.speedDivisor);
    }
}
