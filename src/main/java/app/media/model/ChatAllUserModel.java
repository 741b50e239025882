/*
 * Parcelable row model with a checked flag, four non-null strings and an optional Bitmap, plus
 * data-class style toString, equals and hashCode. The parcel holds the flag as an int, the four
 * strings, then a 1 or 0 marker with the bitmap following only a 1; ChatAllUserModelCreator reads
 * back in that same order.
 */
package app.media.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ChatAllUserModel implements Parcelable {
    public static final Creator<ChatAllUserModel> CREATOR = new ChatAllUserModelCreator();
    public boolean isChecked;
    public String name;
    public String message;
    public String countMsg;
    public String time;
    public Bitmap dpPic;

    /**
     * dpPic is the only nullable argument; the other four strings throw on null.
     */
    public ChatAllUserModel(boolean isChecked, String name, String message, String countMsg, String time, Bitmap dpPic) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(countMsg, "countMsg");
        Intrinsics.checkNotNullParameter(time, "time");
        this.isChecked = isChecked;
        this.name = name;
        this.message = message;
        this.countMsg = countMsg;
        this.time = time;
        this.dpPic = dpPic;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChatAllUserModel(isChecked=");
        builder.append(this.isChecked);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", countMsg=");
        builder.append(this.countMsg);
        builder.append(", time=");
        builder.append(this.time);
        builder.append(", dpPic=");
        builder.append(this.dpPic);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Starts from 1 or 0 for isChecked and multiplies by 31 after each string, so with
        // isChecked true and every other hash 0 the result is 31^5 = 28629151.
        int result = (this.isChecked ? 1 : 0) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = (result + (this.message != null ? this.message.hashCode() : 0)) * 31;
        result = (result + (this.countMsg != null ? this.countMsg.hashCode() : 0)) * 31;
        result = (result + (this.time != null ? this.time.hashCode() : 0)) * 31;
        Bitmap bitmap = this.dpPic;
        return result + (bitmap != null ? bitmap.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatAllUserModel) {
                ChatAllUserModel chatAllUserModel = (ChatAllUserModel) obj;
                // All six fields must match; Intrinsics.areEqual counts two nulls as equal, so two
                // models without a picture can be equal.
                if (this.isChecked == chatAllUserModel.isChecked && Intrinsics.areEqual(this.name, chatAllUserModel.name) && Intrinsics.areEqual(this.message, chatAllUserModel.message) && Intrinsics.areEqual(this.countMsg, chatAllUserModel.countMsg) && Intrinsics.areEqual(this.time, chatAllUserModel.time) && Intrinsics.areEqual(this.dpPic, chatAllUserModel.dpPic)) {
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
        parcel.writeInt(this.isChecked ? 1 : 0);
        parcel.writeString(this.name);
        parcel.writeString(this.message);
        parcel.writeString(this.countMsg);
        parcel.writeString(this.time);
        Bitmap bitmap = this.dpPic;
        // The marker tells the reader whether bitmap data follows; writing the bitmap without it
        // would misalign every later read.
        if (bitmap != null) {
            parcel.writeInt(1);
            bitmap.writeToParcel(parcel, 0);
            // Returning here means the 0 marker is written only when there is no bitmap.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class ChatAllUserModelCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // With left-to-right evaluation the first readInt is the flag and the last is the
            // bitmap marker; Bitmap.CREATOR is called only when that marker is nonzero.
            return new ChatAllUserModel(in.readInt() != 0, in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public Object[] newArray(int size) {
            return new ChatAllUserModel[size];
        }
    }
}
