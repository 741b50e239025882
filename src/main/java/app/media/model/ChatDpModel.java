/*
 * Parcelable pair of a non-null name and an optional Bitmap, with data-class style equality and
 * hashing. The parcel holds the name, then a 1 or 0 marker, with the bitmap following only a 1,
 * and ChatDpModelCreator reads in the same order.
 */
package app.media.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ChatDpModel implements Parcelable {

    public static final Creator<ChatDpModel> CREATOR = new ChatDpModelCreator();
    public String name;
    public Bitmap dpPicture;

    public ChatDpModel(String name, Bitmap dpPicture) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.dpPicture = dpPicture;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChatDpModel(name=");
        builder.append(this.name);
        builder.append(", dpPicture=");
        builder.append(this.dpPicture);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int pictureHash = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Bitmap bitmap = this.dpPicture;
        if (bitmap != null) {
            pictureHash = bitmap.hashCode();
        }
        // Result is h(name)*31 + h(dpPicture), with a null bitmap counting as 0, so two models
        // with the same name and no picture hash alike.
        return hashCode + pictureHash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatDpModel) {
                ChatDpModel chatDpModel = (ChatDpModel) obj;
                // Both fields go through Intrinsics.areEqual, so two null pictures compare equal.
                if (Intrinsics.areEqual(this.name, chatDpModel.name) && Intrinsics.areEqual(this.dpPicture, chatDpModel.dpPicture)) {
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
        parcel.writeString(this.name);
        Bitmap bitmap = this.dpPicture;
        if (bitmap != null) {
            // The marker comes first so the reader can decide whether to call Bitmap.CREATOR.
            parcel.writeInt(1);
            bitmap.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class ChatDpModelCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // A 0 marker yields a null picture, and this method then reads nothing more from the
            // parcel.
            return new ChatDpModel(in.readString(), in.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public Object[] newArray(int size) {
            return new ChatDpModel[size];
        }
    }
}
