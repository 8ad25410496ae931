package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import k2.f_2;
import k2.i_2;
import k2.j_2;

import p1.C_2;
import p1.M_2;

/** 共用的 Parcelable.Creator，按 kind 选择要创建的类型。 */
public final class CreatorDispatcher implements Parcelable.Creator {
    /**
     * kind picks both the type built in createFromParcel and the array type in newArray, so the
     * two switches must stay in step. Any kind above 15, or a negative one, falls to the default
     * branch.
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
                ArrayList<SlowMotionSegment> segments = new ArrayList<>();
                // Pairs with writeList in SlowMotionData.writeToParcel; the class loader lets the
                // list's SlowMotionSegment elements be rebuilt.
                in.readList(segments, SlowMotionSegment.class.getClassLoader());
                return new SlowMotionData(segments);
            case 2:
                // Reads must follow the write order of SlowMotionSegment.writeToParcel: start,
                // end, then divisor. The constructor takes the divisor first, so argument order
                // differs from read order.
                long startTimeMs = in.readLong();
                long endTimeMs = in.readLong();
                int speedDivisor = in.readInt();
                return new SlowMotionSegment(speedDivisor, startTimeMs, endTimeMs);
            case 3:
                return new SmtaMetadata(in);
            case 4:
                return new k2.a_2(in);
            case 5:
                return new k2.e_2(in);
            case 6:
                // This kind reads nothing from the parcel.
                return new f_2();
            case 7:
                return new i_2(in);
            case 8:
                // Java evaluates arguments left to right, so the first long read becomes j_2's
                // first argument.
                return new j_2(in.readLong(), in.readLong());
            case 9:
                return new l2.a_2(in);
            case 10:
                return new p1.j_2(in);
            case 11:
                return new p1.i_2(in);
            case 12:
                return new C_2(in);
            case 13:
                return new M_2(in);
            case 14:
                return new t1.a_2(in);
            case 15:
                return new t1.d_2(in);
            default:
                return new t1.e_2(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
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
                return new k2.a_2[size];
            case 5:
                return new k2.e_2[size];
            case 6:
                return new f_2[size];
            case 7:
                return new i_2[size];
            case 8:
                return new j_2[size];
            case 9:
                return new l2.a_2[size];
            case 10:
                return new p1.j_2[size];
            case 11:
                return new p1.i_2[size];
            case 12:
                return new C_2[size];
            case 13:
                return new M_2[size];
            case 14:
                return new t1.a_2[size];
            case 15:
                return new t1.d_2[size];
            default:
                return new t1.e_2[size];
        }
    }
}
