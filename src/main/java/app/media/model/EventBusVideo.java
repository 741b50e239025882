/*
 * Bundles a boolean with a list of MediaFilesModel entries, compares instances by both values and
 * can cross an Android Parcel. writeToParcel emits an int flag, the list size and then each entry
 * in order. The nested creator reads the same sequence and rebuilds every entry via
 * MediaFilesModel.CREATOR. The write and read sides share one fixed layout, so reordering either
 * one corrupts every value read after the change.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class EventBusVideo implements Parcelable {
    public boolean boolVideo;
    public ArrayList<MediaFilesModel> videoList;

    public EventBusVideo(boolean boolVideo, ArrayList<MediaFilesModel> videoList) {
        // The constructor refuses a null list.
        Intrinsics.checkNotNullParameter(videoList, "videoList");
        this.boolVideo = boolVideo;
        this.videoList = videoList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventBusVideo)) return false;
        EventBusVideo eventBusVideo = (EventBusVideo) other;
        if (boolVideo != eventBusVideo.boolVideo ||
                !Intrinsics.areEqual(videoList, eventBusVideo.videoList)
        ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (boolVideo ? 1 : 0) * 31;
        // The null check matters because the public field can later be set to null.
        return result + (videoList != null ? videoList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("EventBusVideo(boolVideo=").append(boolVideo).append(", videoList=").append(videoList)
                .append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(boolVideo ? 1 : 0);
        // The size is written ahead of the entries so the reader knows how many records follow; an
        // empty list writes only 0.
        parcel.writeInt(videoList.size());
        Iterator<MediaFilesModel> itr = videoList.iterator();
        while (itr.hasNext()) {
            // Each entry gets flags 0, not the caller's flags.
            itr.next().writeToParcel(parcel, 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final class EventBusVideoCreator implements Parcelable.Creator<EventBusVideo> {
        @Override
        public EventBusVideo createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            boolean boolVideo = in.readInt() != 0;
            int _videoListSize = in.readInt();
            ArrayList<MediaFilesModel> _videoList = new ArrayList<>(_videoListSize);
            // Reads one MediaFilesModel per pass until the count reaches zero; a count of 0 leaves
            // the list empty.
            while (_videoListSize != 0) {
                _videoList.add(MediaFilesModel.CREATOR.createFromParcel(in));
                _videoListSize--;
            }
            return new EventBusVideo(boolVideo, _videoList);
        }

        @Override
        public EventBusVideo[] newArray(int size) {
            return new EventBusVideo[size];
        }
    }

    public static final EventBusVideoCreator CREATOR = new EventBusVideoCreator();
}
