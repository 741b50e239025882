/*
 * Holds one stored chat entry as a mutable value object, with a name, a message, a time, a count
 * kept as text and a numeric id, and lets it travel through Android Parcels. equals and hashCode
 * both use all five fields. writeToParcel and StudentCreator must keep the same field order.
 */
package app.chat.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * An Entity used to define the data structure of a conversation which will be edited or added in the database
 */
public final class Student implements Parcelable  {

    /**
     * Parcelable requires this static field; Android uses it to rebuild a Student from a Parcel.
     */
    public static final Creator<Student> CREATOR = new StudentCreator();

    public String name;

    public String message;

    public String time;

    public String countMsg;

    /**
     * StudentDaoImpl writes an id of 0 as NULL and treats the highest id for a name as its latest
     * entry.
     */
    public long id;

    public Student(String name, String message, String time, String countMsg, long id) {
        super();
        this.name = name;
        this.message = message;
        this.time = time;
        this.countMsg = countMsg;
        this.id = id;
    }

    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Student)) {
            return false;
        }
        Student other = (Student) o;
        // Equality includes id, so two entries with the same text but ids 3 and 4 are not equal.
        return Objects.equals(this.name, other.name)
                && Objects.equals(this.message, other.message)
                && Objects.equals(this.time, other.time)
                && Objects.equals(this.countMsg, other.countMsg)
                && this.id == other.id;
    }

    @Override
    public int hashCode() {
        int result = this.name != null ? this.name.hashCode() : 0;
        result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
        result = result * 31 + (this.time != null ? this.time.hashCode() : 0);
        result = result * 31 + (this.countMsg != null ? this.countMsg.hashCode() : 0);
        // Folds the 64-bit id into an int by xor of its two halves: id 5 gives 5, and id 2^32
        // gives 2^32 ^ 1, which is cast to 1.
        result = result * 31 + (int) (this.id ^ (this.id >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Student(name=" + this.name + ", message=" + this.message + ", time=" + this.time
                + ", countMsg=" + this.countMsg + ", id=" + this.id + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Writes in the order name, message, time, countMsg, id; createFromParcel must read in
        // exactly this order, and writeString accepts null.
        parcel.writeString(this.name);
        parcel.writeString(this.message);
        parcel.writeString(this.time);
        parcel.writeString(this.countMsg);
        parcel.writeLong(this.id);
    }


    public static final class StudentCreator implements Creator<Student> {
        public Student createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four readString calls take the
            // strings in the order they were written.
            return new Student(in.readString(), in.readString(), in.readString(), in.readString(), in.readLong());
        }

        public Student[] newArray(int size) {
            // The array holds size null slots, to be filled by the caller.
            return new Student[size];
        }
    }


}
