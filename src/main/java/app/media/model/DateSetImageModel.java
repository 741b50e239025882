/*
 * Parcelable holder of a non-null date string, a selection flag and three int counters, with
 * data-class style toString, equals and hashCode. The parcel holds the string, the flag as an int,
 * then totalDateItem, totalSelectedItems and extraItems, and DateSetImageModelCreator reads in
 * that same order.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DateSetImageModel implements Parcelable {


    public static final Parcelable.Creator<DateSetImageModel> CREATOR = new DateSetImageModelCreator();
    public String dateFinalModify;
    public boolean isDateSelected;
    public int totalDateItem;
    public int totalSelectedItems;
    public int extraItems;

    /**
     * Only dateFinalModify is null-checked; the counters get no range check, so negatives are
     * stored unchanged.
     */
    public DateSetImageModel(String dateFinalModify, boolean isDateSelected, int totalDateItem, int totalSelectedItems, int extraItems) {
        Intrinsics.checkNotNullParameter(dateFinalModify, "dateFinalModify");
        this.dateFinalModify = dateFinalModify;
        this.isDateSelected = isDateSelected;
        this.totalDateItem = totalDateItem;
        this.totalSelectedItems = totalSelectedItems;
        this.extraItems = extraItems;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DateSetImageModel(dateFinalModify=");
        builder.append(this.dateFinalModify);
        builder.append(", isDateSelected=");
        builder.append(this.isDateSelected);
        builder.append(", totalDateItem=");
        builder.append(this.totalDateItem);
        builder.append(", totalSelectedItems=");
        builder.append(this.totalSelectedItems);
        builder.append(", extraItems=");
        builder.append(this.extraItems);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        String str = this.dateFinalModify;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        int selectedHash = this.isDateSelected ? 1 : 0;
        // Combines as (((h(date)*31 + flag)*31 + totalDateItem)*31 + totalSelectedItems)*31 +
        // extraItems; with h(date) 0, the flag true and counters 2, 1, 0 it gives 31, 33, 1023,
        // 1024, 31744, then 31744.
        return ((((((hashCode + selectedHash) * 31) + this.totalDateItem) * 31) + this.totalSelectedItems) * 31) + this.extraItems;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DateSetImageModel) {
                DateSetImageModel dateSetImageModel = (DateSetImageModel) obj;
                // Every field must match, so a change to any single counter makes two models
                // unequal.
                if (Intrinsics.areEqual(this.dateFinalModify, dateSetImageModel.dateFinalModify) && this.isDateSelected == dateSetImageModel.isDateSelected && this.totalDateItem == dateSetImageModel.totalDateItem && this.totalSelectedItems == dateSetImageModel.totalSelectedItems && this.extraItems == dateSetImageModel.extraItems) {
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
        parcel.writeString(this.dateFinalModify);
        // Written as 1 or 0 because the creator decodes any nonzero int as true.
        parcel.writeInt(this.isDateSelected ? 1 : 0);
        parcel.writeInt(this.totalDateItem);
        parcel.writeInt(this.totalSelectedItems);
        parcel.writeInt(this.extraItems);
    }

    public static final class DateSetImageModelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The three readInt calls after the flag fill totalDateItem, totalSelectedItems and
            // extraItems in argument order; changing the write order without these reads would
            // silently swap the counters.
            return new DateSetImageModel(in.readString(), in.readInt() != 0, in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new DateSetImageModel[size];
        }
    }
}
