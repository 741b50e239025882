/*
 * Parcelable value holder pairing a date label with a Calendar, a start point and a minutes value,
 * with data-class style equality, hashing and string form. writeToParcel and BarChatModelCreator
 * must keep the same field order for a parceled copy to round-trip.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class BarChatModel implements Parcelable {

    public static final Creator<BarChatModel> CREATOR = new BarChatModelCreator();
    public String date;
    public Calendar cal;
    public float startPoint;
    public float minutes;

    /**
     * date and cal throw on null here; hashCode and equals still tolerate null if a public field
     * is later set to null.
     */
    public BarChatModel(String date, Calendar cal, float startPoint, float minutes) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(cal, "cal");
        this.date = date;
        this.cal = cal;
        this.startPoint = startPoint;
        this.minutes = minutes;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BarChatModel(date=");
        builder.append(this.date);
        builder.append(", cal=");
        builder.append(this.cal);
        builder.append(", startPoint=");
        builder.append(this.startPoint);
        builder.append(", minutes=");
        builder.append(this.minutes);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        String str = this.date;
        int calHash = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Calendar calendar = this.cal;
        if (calendar != null) {
            calHash = calendar.hashCode();
        }
        // Folds fields as ((h(date)*31 + h(cal))*31 + bits(startPoint))*31 + bits(minutes), with
        // int overflow wrapping.
        return Float.floatToIntBits(this.minutes) + ((Float.floatToIntBits(this.startPoint) + ((hashCode + calHash) * 31)) * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BarChatModel) {
                BarChatModel barChatModel = (BarChatModel) obj;
                // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, matching the
                // floatToIntBits values that hashCode uses.
                if (Intrinsics.areEqual(this.date, barChatModel.date) && Intrinsics.areEqual(this.cal, barChatModel.cal) && Float.compare(this.startPoint, barChatModel.startPoint) == 0 && Float.compare(this.minutes, barChatModel.minutes) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.date);
        // The Calendar is Java-serialized, so createFromParcel yields a new Calendar object rather
        // than this one.
        parcel.writeSerializable(this.cal);
        parcel.writeFloat(this.startPoint);
        parcel.writeFloat(this.minutes);
    }

    public static final class BarChatModelCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates these arguments left to right, so the reads follow write order and
            // the two readFloat calls give startPoint then minutes.
            return new BarChatModel(in.readString(), (Calendar) in.readSerializable(), in.readFloat(), in.readFloat());
        }

        @Override
        public Object[] newArray(int size) {
            return new BarChatModel[size];
        }
    }
}
