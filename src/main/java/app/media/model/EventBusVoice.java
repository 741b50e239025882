/*
 * Combines a boolean with a list of MediaFilesModel entries, offers value equality over both and
 * can be written to and read from an Android Parcel. The layout is an int flag, an int count, then
 * each entry's own Parcel record in list order. The nested creator reads exactly that sequence and
 * rebuilds entries via MediaFilesModel.CREATOR. Both sides must agree field by field, since the
 * Parcel stores only raw values.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class EventBusVoice implements Parcelable {
    public boolean boolVoice;
    public ArrayList<MediaFilesModel> voiceList;

    public EventBusVoice(boolean boolVoice, ArrayList<MediaFilesModel> voiceList) {
        // A null list is rejected when the object is built.
        Intrinsics.checkNotNullParameter(voiceList, "voiceList");
        this.boolVoice = boolVoice;
        this.voiceList = voiceList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventBusVoice)) return false;
        EventBusVoice eventBusVoice = (EventBusVoice) other;
        if (boolVoice != eventBusVoice.boolVoice ||
                !Intrinsics.areEqual(voiceList, eventBusVoice.voiceList)
        ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (boolVoice ? 1 : 0) * 31;
        // Guards against the public list field being reassigned to null after construction.
        return result + (voiceList != null ? voiceList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("EventBusVoice(boolVoice=").append(boolVoice).append(", voiceList=").append(voiceList)
                .append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(boolVoice ? 1 : 0);
        // The count comes first so the reader can rebuild exactly that many entries; an empty list
        // writes just 0.
        parcel.writeInt(voiceList.size());
        Iterator<MediaFilesModel> itr = voiceList.iterator();
        while (itr.hasNext()) {
            // Each nested entry is written with flags 0, whatever flags the caller passed.
            itr.next().writeToParcel(parcel, 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final class EventBusVoiceCreator implements Parcelable.Creator<EventBusVoice> {
        @Override
        public EventBusVoice createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            boolean boolVoice = in.readInt() != 0;
            int _voiceListSize = in.readInt();
            ArrayList<MediaFilesModel> _voiceList = new ArrayList<>(_voiceListSize);
            // Each pass rebuilds one entry and lowers the count; a count of 0 means no entries are
            // read.
            while (_voiceListSize != 0) {
                _voiceList.add(MediaFilesModel.CREATOR.createFromParcel(in));
                _voiceListSize--;
            }
            return new EventBusVoice(boolVoice, _voiceList);
        }

        @Override
        public EventBusVoice[] newArray(int size) {
            return new EventBusVoice[size];
        }
    }

    public static final EventBusVoiceCreator CREATOR = new EventBusVoiceCreator();
}
