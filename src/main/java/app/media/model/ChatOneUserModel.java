/*
 * Parcelable message entry with a checked flag, non-null message and time strings and a long id,
 * giving data-class style toString, equals and hashCode. writeToParcel stores the flag as an int,
 * then both strings and the id, and ChatOneUserModelCreator reads them back in that order.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ChatOneUserModel implements Parcelable {

    public static final Creator<ChatOneUserModel> CREATOR = new ChatOneUserModelCreator();
    public boolean isChecked;
    public String message;
    public String time;
    public long id;

    /**
     * message and time throw on null; the id accepts any long, negatives included.
     */
    public ChatOneUserModel(boolean isChecked, String message, String time, long id) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(time, "time");
        this.isChecked = isChecked;
        this.message = message;
        this.time = time;
        this.id = id;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChatOneUserModel(isChecked=");
        builder.append(this.isChecked);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", time=");
        builder.append(this.time);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        int result = (this.isChecked ? 1 : 0) * 31;
        result = (result + (this.message != null ? this.message.hashCode() : 0)) * 31;
        result = (result + (this.time != null ? this.time.hashCode() : 0)) * 31;
        // The long id is folded to an int by XOR of its halves: id 5 gives 5, while id 4294967297
        // (2^32 + 1) gives 1 ^ 1 = 0, so distinct ids can share a hash.
        return result + (int) (this.id ^ (this.id >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatOneUserModel) {
                ChatOneUserModel chatOneUserModel = (ChatOneUserModel) obj;
                // The flag, both strings and the id must all match, so toggling isChecked makes an
                // otherwise identical entry unequal.
                if (this.isChecked == chatOneUserModel.isChecked && Intrinsics.areEqual(this.message, chatOneUserModel.message) && Intrinsics.areEqual(this.time, chatOneUserModel.time) && this.id == chatOneUserModel.id) {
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
        parcel.writeString(this.message);
        parcel.writeString(this.time);
        parcel.writeLong(this.id);
    }

    public static final class ChatOneUserModelCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Any nonzero int is read back as true, matching the 1 or 0 that writeToParcel stores.
            return new ChatOneUserModel((in.readInt() != 0), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public Object[] newArray(int size) {
            return new ChatOneUserModel[size];
        }
    }
}
