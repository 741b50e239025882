/*
 * Carries a boolean plus a list of MediaFilesModel entries, compared by value and transferable
 * through an Android Parcel. writeToParcel flattens it as an int flag, an int count and then each
 * entry in list order. The nested creator reads those values back in the same order and rebuilds
 * each entry with MediaFilesModel.CREATOR. Writer and reader must stay in lockstep, because a
 * Parcel stores only the raw values.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class EventBusImage implements Parcelable {
    public boolean boolImage;
    public ArrayList<MediaFilesModel> imageList;

    public EventBusImage(boolean boolImage, ArrayList<MediaFilesModel> imageList) {
        // Rejects a null list at construction.
        Intrinsics.checkNotNullParameter(imageList, "imageList");
        this.boolImage = boolImage;
        this.imageList = imageList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventBusImage)) return false;
        EventBusImage eventBusImage = (EventBusImage) other;
        if (boolImage != eventBusImage.boolImage ||
                !Intrinsics.areEqual(imageList, eventBusImage.imageList)
        ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (boolImage ? 1 : 0) * 31;
        // The null guard covers the public field being reassigned to null after construction.
        return result + (imageList != null ? imageList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("EventBusImage(boolImage=").append(boolImage).append(", imageList=").append(imageList)
                .append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(boolImage ? 1 : 0);
        // The count goes before the entries so the reader knows how many to rebuild; an empty list
        // writes just 0.
        parcel.writeInt(imageList.size());
        Iterator<MediaFilesModel> itr = imageList.iterator();
        while (itr.hasNext()) {
            // Each entry is written with flags 0, whatever flags the caller passed in.
            itr.next().writeToParcel(parcel, 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final class EventBusImageCreator implements Parcelable.Creator<EventBusImage> {
        @Override
        public EventBusImage createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            boolean boolImage = in.readInt() != 0;
            int _imageListSize = in.readInt();
            ArrayList<MediaFilesModel> _imageList = new ArrayList<>(_imageListSize);
            // Counts down to zero and reads one entry per pass; a count of 0 skips the loop and
            // yields an empty list.
            while (_imageListSize != 0) {
                _imageList.add(MediaFilesModel.CREATOR.createFromParcel(in));
                _imageListSize--;
            }
            return new EventBusImage(boolImage, _imageList);
        }

        @Override
        public EventBusImage[] newArray(int size) {
            return new EventBusImage[size];
        }
    }

    public static final EventBusImageCreator CREATOR = new EventBusImageCreator();
}
