/*
 * Holds a capture frame rate and an SVC temporal layer count as a Parcelable media3
 * Metadata.Entry. The Parcel constructor reads a float then an int, matching writeToParcel, and
 * CreatorDispatcher kind 3 calls that constructor.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

public final class SmtaMetadata implements Metadata.Entry, Parcelable {
    public static final Parcelable.Creator<SmtaMetadata> CREATOR = new CreatorDispatcher(3);
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    public SmtaMetadata(float captureFrameRate, int svcTemporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    /**
     * Must stay in step with writeToParcel: float first, then int.
     */
    public SmtaMetadata(Parcel parcel) {
        this.captureFrameRate = parcel.readFloat();
        this.svcTemporalLayerCount = parcel.readInt();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SmtaMetadata.class != obj.getClass()) {
            return false;
        }
        SmtaMetadata smtaMetadata = (SmtaMetadata) obj;
        return this.captureFrameRate == smtaMetadata.captureFrameRate && this.svcTemporalLayerCount == smtaMetadata.svcTemporalLayerCount;
    }

    public final int hashCode() {
        // Seeds with 527, adds the float's hash, multiplies by 31 and adds the layer count; a rate
        // of 0.0f with 2 layers gives 527*31+2 = 16339.
        return this.svcTemporalLayerCount + ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31);
    }

    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.captureFrameRate);
        parcel.writeInt(this.svcTemporalLayerCount);
    }
}
