/*
 * Pairs a boolean with a list of MediaFilesModel entries and gives it value equality and an
 * Android Parcel form. The writer emits the flag as an int, then the list size, then every entry
 * through its own writeToParcel. The nested creator mirrors that sequence and rebuilds each entry
 * with MediaFilesModel.CREATOR. Any change to the field order has to be made on both sides,
 * because the Parcel records only the raw values.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class EventBusOthers implements Parcelable {
    public boolean boolOthers;
    public ArrayList<MediaFilesModel> othersList;

    public EventBusOthers(boolean boolOthers, ArrayList<MediaFilesModel> othersList) {
        // A null list is refused at construction.
        Intrinsics.checkNotNullParameter(othersList, "othersList");
        this.boolOthers = boolOthers;
        this.othersList = othersList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventBusOthers)) return false;
        EventBusOthers eventBusOthers = (EventBusOthers) other;
        if (boolOthers != eventBusOthers.boolOthers ||
                !Intrinsics.areEqual(othersList, eventBusOthers.othersList)
        ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (boolOthers ? 1 : 0) * 31;
        // Null-guarded because the public list field can be reassigned after construction.
        return result + (othersList != null ? othersList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("EventBusOthers(boolOthers=").append(boolOthers).append(", othersList=").append(othersList)
                .append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(boolOthers ? 1 : 0);
        // Writing the size first lets createFromParcel know how many entries follow; an empty list
        // contributes only this 0.
        parcel.writeInt(othersList.size());
        Iterator<MediaFilesModel> itr = othersList.iterator();
        while (itr.hasNext()) {
            // Nested entries always receive flags 0 rather than the flags argument.
            itr.next().writeToParcel(parcel, 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final class EventBusOthersCreator implements Parcelable.Creator<EventBusOthers> {
        @Override
        public EventBusOthers createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            boolean boolOthers = in.readInt() != 0;
            int _othersListSize = in.readInt();
            ArrayList<MediaFilesModel> _othersList = new ArrayList<>(_othersListSize);
            // Decrements the count once per rebuilt entry; when the count read is 0, the loop is
            // skipped and the list stays empty.
            while (_othersListSize != 0) {
                _othersList.add(MediaFilesModel.CREATOR.createFromParcel(in));
                _othersListSize--;
            }
            return new EventBusOthers(boolOthers, _othersList);
        }

        @Override
        public EventBusOthers[] newArray(int size) {
            return new EventBusOthers[size];
        }
    }

    public static final EventBusOthersCreator CREATOR = new EventBusOthersCreator();
}
