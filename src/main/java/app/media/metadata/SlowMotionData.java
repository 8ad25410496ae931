/*
 * Wraps a list of slow-motion segments as a Parcelable media3 Metadata.Entry and rejects the list
 * when a segment starts before the previous one ends. Writing uses Parcel.writeList, and
 * CreatorDispatcher kind 1 reads the list back and calls this constructor, so the overlap check
 * runs again on every unparcel. Equality and hashing defer to the list.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import androidx.media3.common.Metadata;

import androidx.media3.common.util.Assertions;

public final class SlowMotionData implements Metadata.Entry, Parcelable {
    public static final Parcelable.Creator<SlowMotionData> CREATOR = new CreatorDispatcher(1);
    /**
     * A raw list whose elements the constructor casts to SlowMotionSegment; any other element type
     * fails with ClassCastException during the check.
     */
    public final ArrayList segments;

    /**
     * The list is stored as given. An empty list passes. Segments 0..1000 then 1000..2000 pass,
     * because touching ends are allowed. Segments 0..1000 then 900..2000 fail the Assertions.checkArgument check.
     */
    public SlowMotionData(ArrayList segments) {
        this.segments = segments;
        // 各段须按时间先后排列，后一段的起点不得早于前一段的终点
        boolean overlapping = false;
        if (!segments.isEmpty()) {
            // Only neighbouring pairs are compared: previousEnd always holds the end of the
            // segment just checked, not the largest end seen so far.
            long previousEnd = ((SlowMotionSegment) segments.get(0)).endTimeMs;
            for (int i = 1; i < segments.size(); i++) {
                if (((SlowMotionSegment) segments.get(i)).startTimeMs < previousEnd) {
                    overlapping = true;
                    break;
                }
                previousEnd = ((SlowMotionSegment) segments.get(i)).endTimeMs;
            }
        }
        // The check runs after the field is assigned, but a failure throws out of the constructor,
        // so no instance is returned.
        Assertions.checkArgument(!overlapping);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SlowMotionData.class != obj.getClass()) {
            return false;
        }
        return this.segments.equals(((SlowMotionData) obj).segments);
    }

    public final int hashCode() {
        return this.segments.hashCode();
    }

    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Its counterpart is CreatorDispatcher case 1, which reads the list back with readList.
        parcel.writeList(this.segments);
    }
}
