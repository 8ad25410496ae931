/*
 * Lets several Parcelable metadata types share one Parcelable.Creator implementation. Each type's
 * CREATOR builds an instance with its own kind number, and both methods switch on that number to
 * read or allocate the matching type. Each read branch must consume fields in the same order that
 * type's writeToParcel writes them, or later fields are read from the wrong offsets.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;
import androidx.media3.common.StreamKey;
import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.container.Mp4LocationData;
import androidx.media3.container.Mp4TimestampData;
import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

/** 共用的 Parcelable.Creator，按 kind 选择要创建的类型。 */
public final class CreatorDispatcher implements Parcelable.Creator {
    /**
     * Selects the target type and is fixed at construction: 0 to 15 pick a listed case, and every
     * other value, negatives included, falls to the default branch.
     */
    public final int kind;

    public CreatorDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                return new MotionPhotoMetadata(in);
            case 1:
                // Mirrors SlowMotionData.writeToParcel, which writes the list with writeList, and
                // passes the segment class loader so each element is rebuilt as a
                // SlowMotionSegment.
                ArrayList<SlowMotionSegment> segments = new ArrayList<>();
                in.readList(segments, SlowMotionSegment.class.getClassLoader());
                return new SlowMotionData(segments);
            case 2:
                // The parcel order is start, end, divisor, as SlowMotionSegment.writeToParcel
                // writes them, while the constructor takes the divisor first, so the values are
                // read into locals before the call.
                long startTimeMs = in.readLong();
                long endTimeMs = in.readLong();
                int speedDivisor = in.readInt();
                return new SlowMotionSegment(speedDivisor, startTimeMs, endTimeMs);
            case 3:
                return new SmtaMetadata(in);
            case 4:
                // Kinds 4, 5, 7 and 8 cannot be read back and throw here, but newArray still
                // allocates arrays for them.
                throw new UnsupportedOperationException("PrivateCommand is not Parcelable in media3 1.8");
            case 5:
                throw new UnsupportedOperationException("SpliceInsertCommand is not Parcelable in media3 1.8");
            case 6:
                // Nothing is read for this kind; the command carries no fields.
                return new SpliceNullCommand();
            case 7:
                throw new UnsupportedOperationException("SpliceScheduleCommand is not Parcelable in media3 1.8");
            case 8:
                throw new UnsupportedOperationException("TimeSignalCommand is not Parcelable in media3 1.8");
            case 9:
                // The two reads run left to right, so the first string written becomes the first
                // constructor argument.
                return new VorbisComment(in.readString(), in.readString());
            case 10:
                // Kinds 10, 11 and 13 hand the parcel to the library type's own CREATOR rather
                // than reading fields here.
                return DrmInitData.CREATOR.createFromParcel(in);
            case 11:
                return DrmInitData.SchemeData.CREATOR.createFromParcel(in);
            case 12:
                // The entry count is read first and sizes the array; a negative count makes the
                // allocation throw.
                Metadata.Entry[] entries = new Metadata.Entry[in.readInt()];
                for (int i = 0; i < entries.length; i++) {
                    entries[i] = (Metadata.Entry) in.readParcelable(Metadata.Entry.class.getClassLoader());
                }
                // The long is read only after every entry, so the writer must place it after the
                // entries.
                return new Metadata(in.readLong(), entries);
            case 13:
                return StreamKey.CREATOR.createFromParcel(in);
            case 14:
                // Reads a string, a byte array and two ints, in that order.
                return new MdtaMetadataEntry(in.readString(), in.createByteArray(), in.readInt(), in.readInt());
            case 15:
                return new Mp4LocationData(in.readFloat(), in.readFloat());
            default:
                // Kind 16, or any other unlisted number, reads three longs.
                return new Mp4TimestampData(in.readLong(), in.readLong(), in.readLong());
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Uses the same kind-to-type mapping as createFromParcel, so the arrays have the concrete
        // element type rather than Object.
        switch (kind) {
            case 0:
                return new MotionPhotoMetadata[size];
            case 1:
                return new SlowMotionData[size];
            case 2:
                return new SlowMotionSegment[size];
            case 3:
                return new SmtaMetadata[size];
            case 4:
                return new PrivateCommand[size];
            case 5:
                return new SpliceInsertCommand[size];
            case 6:
                return new SpliceNullCommand[size];
            case 7:
                return new SpliceScheduleCommand[size];
            case 8:
                return new TimeSignalCommand[size];
            case 9:
                return new VorbisComment[size];
            case 10:
                return new DrmInitData[size];
            case 11:
                return new DrmInitData.SchemeData[size];
            case 12:
                return new Metadata[size];
            case 13:
                return new StreamKey[size];
            case 14:
                return new MdtaMetadataEntry[size];
            case 15:
                return new Mp4LocationData[size];
            default:
                return new Mp4TimestampData[size];
        }
    }
}
