/*
 * Parcelable record holding non-null name and path strings, a lastModified long, a selection flag
 * and an indexOfDate int, with data-class style toString, equals and hashCode. writeToParcel and
 * DeletedMediaModelCreator share one field order: name, path, lastModified, the flag as an int,
 * then indexOfDate.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DeletedMediaModel implements Parcelable {
    public static final Creator<DeletedMediaModel> CREATOR = new DeletedMediaModelCreator();
    public String name;
    public String path;
    public long lastModified;
    public boolean isSelected;
    public int indexOfDate;

    /**
     * name and path throw on null; lastModified and indexOfDate get no range check.
     */
    public DeletedMediaModel(String name, String path, long lastModified, boolean isSelected, int indexOfDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(path, "path");
        this.name = name;
        this.path = path;
        this.lastModified = lastModified;
        this.isSelected = isSelected;
        this.indexOfDate = indexOfDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        // Written with writeLong, so the reader must use readLong at this same position; reading
        // an int here would shift every later field.
        parcel.writeLong(this.lastModified);
        parcel.writeInt(this.isSelected ? 1 : 0);
        parcel.writeInt(this.indexOfDate);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DeletedMediaModel(name=");
        builder.append(this.name);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", lastModified=");
        builder.append(this.lastModified);
        builder.append(", isSelected=");
        builder.append(this.isSelected);
        builder.append(", indexOfDate=");
        builder.append(this.indexOfDate);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int pathHash = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String pathStr = this.path;
        if (pathStr != null) {
            pathHash = pathStr.hashCode();
        }
        // lastModified is folded by XOR of its upper and lower 32 bits before joining the running
        // total, which is multiplied by 31 after each field.
        int result = (((hashCode + pathHash) * 31) + (int) (this.lastModified ^ (this.lastModified >>> 32))) * 31;
        int selectedHash = this.isSelected ? 1 : 0;
        // Worked case with h(name) and h(path) both 0, lastModified 0, isSelected true and
        // indexOfDate 3: the running total stays 0, then (0 + 1)*31 + 3 = 34.
        return ((result + selectedHash) * 31) + this.indexOfDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeletedMediaModel) {
                DeletedMediaModel deletedMediaModel = (DeletedMediaModel) obj;
                // All five fields must match; name and path go through Intrinsics.areEqual, which
                // treats two nulls as equal.
                if (Intrinsics.areEqual(this.name, deletedMediaModel.name) && Intrinsics.areEqual(this.path, deletedMediaModel.path) && this.lastModified == deletedMediaModel.lastModified && this.isSelected == deletedMediaModel.isSelected && this.indexOfDate == deletedMediaModel.indexOfDate) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class DeletedMediaModelCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments follow write order, so the second readString is the path and the final
            // readInt is indexOfDate.
            return new DeletedMediaModel(in.readString(), in.readString(), in.readLong(), in.readInt() != 0, in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new DeletedMediaModel[size];
        }
    }
}
