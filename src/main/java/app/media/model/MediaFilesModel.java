/*
 * Describes one media file by name, File path, modification time, a size string and a boolean,
 * with value equality over all five fields and an Android Parcel form. EventBusImage,
 * EventBusOthers, EventBusVideo and EventBusVoice each write and rebuild their list entries one at
 * a time through this class. Its write order is therefore the layout those lists depend on, and
 * writeToParcel and the creator must change together.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFilesModel implements Parcelable {


	public String name;
	public File path;
	public long lastModified;
	public String size;
	public boolean boolEmpty;

	public MediaFilesModel(String name, File path, long lastModified, String size, boolean boolEmpty) {
		// Name, path and size are all required, so a record read from a Parcel must have been
		// written with these values non-null.
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(path, "path");
		Intrinsics.checkNotNullParameter(size, "size");
		this.name = name;
		this.path = path;
		this.lastModified = lastModified;
		this.size = size;
		this.boolEmpty = boolEmpty;
	}

	public final File getPath() {
		return path;
	}

	public final String getName() {
		return name;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof MediaFilesModel)) return false;
		MediaFilesModel mediaFilesModel = (MediaFilesModel) other;
		if (!Intrinsics.areEqual(name, mediaFilesModel.name) ||
				!Intrinsics.areEqual(path, mediaFilesModel.path) ||
				lastModified != mediaFilesModel.lastModified ||
				!Intrinsics.areEqual(size, mediaFilesModel.size) ||
				boolEmpty != mediaFilesModel.boolEmpty
		) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = (name != null ? name.hashCode() : 0) * 31;
		result = (result + (path != null ? path.hashCode() : 0)) * 31;
		// Adds lastModified, with its high and low halves XORed, and then the size string into the
		// running hash, multiplying by 31 after each step.
		result = ((result + (int) (lastModified ^ lastModified >>> 32)) * 31 + (size != null ? size.hashCode() : 0)) * 31;
		return result + (boolEmpty ? 1 : 0);
	}

	@Override
	public String toString() {
		return new StringBuilder("MediaFilesModel(name=").append(name).append(", path=").append(path)
				.append(", lastModified=").append(lastModified).append(", size=").append(size)
				.append(", boolEmpty=").append(boolEmpty).append(")").toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		parcel.writeString(name);
		// File implements Serializable, so the path travels as a serialized object rather than as
		// a plain string.
		parcel.writeSerializable(path);
		parcel.writeLong(lastModified);
		parcel.writeString(size);
		parcel.writeInt(boolEmpty ? 1 : 0);
	}


	public static final class MediaFilesModelCreator implements Parcelable.Creator<MediaFilesModel> {
		@Override
		public MediaFilesModel createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			// Arguments are evaluated left to right, which matches the write order: string,
			// serialized File, long, string, int.
			return new MediaFilesModel(in.readString(), (File) in.readSerializable(), in.readLong(), in.readString(), in.readInt() != 0);
		}

		@Override
		public MediaFilesModel[] newArray(int size) {
			return new MediaFilesModel[size];
		}
	}

	public static final MediaFilesModelCreator CREATOR = new MediaFilesModelCreator();
}
