/*
 * Holds a completion flag and two FileModel lists, statusList and statusDownList, with value
 * equality and an Android Parcel form. writeToParcel writes the flag, then the first list as a
 * count followed by its entries, then the second list the same way. The nested creator reads
 * everything back in exactly that sequence and delegates each entry to FileModel.CREATOR. Both
 * lists share one stream, so the reader must consume every entry of the first list before the
 * second count is in position.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class StatusFragment implements Parcelable {
    public boolean boolCompleted;
    public ArrayList<FileModel> statusList;
    public ArrayList<FileModel> statusDownList;

    public StatusFragment(boolean boolCompleted, ArrayList<FileModel> statusList, ArrayList<FileModel> statusDownList) {
        // Both lists are required at construction; either one may be empty.
        Intrinsics.checkNotNullParameter(statusList, "statusList");
        Intrinsics.checkNotNullParameter(statusDownList, "statusDownList");
        this.boolCompleted = boolCompleted;
        this.statusList = statusList;
        this.statusDownList = statusDownList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StatusFragment)) return false;
        StatusFragment statusFragment = (StatusFragment) other;
        if (boolCompleted != statusFragment.boolCompleted ||
                !Intrinsics.areEqual(statusList, statusFragment.statusList) ||
                !Intrinsics.areEqual(statusDownList, statusFragment.statusDownList)
        ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (boolCompleted ? 1 : 0) * 31;
        result = (result + (statusList != null ? statusList.hashCode() : 0)) * 31;
        // Each list contributes its order-dependent ArrayList hash, so the same files in a
        // different order usually hash differently and never compare equal.
        return result + (statusDownList != null ? statusDownList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("EBStatusFragment(boolCompleted=").append(boolCompleted).append(", statusList=")
                .append(statusList).append(", statusDownList=").append(statusDownList).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Layout example: flag true with two status entries and no downloaded entries writes 1, 2,
        // FileModel, FileModel, 0.
        parcel.writeInt(boolCompleted ? 1 : 0);
        parcel.writeInt(statusList.size());
        Iterator<FileModel> statusItr = statusList.iterator();
        while (statusItr.hasNext()) {
            // Each entry is written with flags 0, whatever flags the caller passed.
            statusItr.next().writeToParcel(parcel, 0);
        }
        parcel.writeInt(statusDownList.size());
        Iterator<FileModel> statusDownItr = statusDownList.iterator();
        while (statusDownItr.hasNext()) {
            statusDownItr.next().writeToParcel(parcel, 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final class StatusFragmentCreator implements Parcelable.Creator<StatusFragment> {
        @Override
        public StatusFragment createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            boolean boolCompleted = in.readInt() != 0;
            int _statusListSize = in.readInt();
            // The count read from the Parcel also serves as the list's initial capacity.
            ArrayList<FileModel> _statusList = new ArrayList<>(_statusListSize);
            while (_statusListSize != 0) {
                _statusList.add(FileModel.CREATOR.createFromParcel(in));
                _statusListSize--;
            }
            // This is read only after the loop above has consumed every statusList entry; read any
            // earlier, it would land inside a FileModel record.
            int _statusDownListSize = in.readInt();
            ArrayList<FileModel> _statusDownList = new ArrayList<>(_statusDownListSize);
            // A zero count skips the loop and leaves the list empty.
            while (_statusDownListSize != 0) {
                _statusDownList.add(FileModel.CREATOR.createFromParcel(in));
                _statusDownListSize--;
            }
            return new StatusFragment(boolCompleted, _statusList, _statusDownList);
        }

        @Override
        public StatusFragment[] newArray(int size) {
            return new StatusFragment[size];
        }
    }

    public static final StatusFragmentCreator CREATOR = new StatusFragmentCreator();
}
