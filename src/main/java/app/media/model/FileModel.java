/*
 * Describes one file by name, path, an optional Uri, a modification time and a checked flag, with
 * value equality over all five fields and an Android Parcel form. writeToParcel emits string,
 * string, Uri, long and int in that order. The nested creator reads them back in the same order in
 * a single constructor call. StatusFragment nests this same record once per list entry, so the
 * layout must not change on only one side.
 */
package app.media.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FileModel implements Parcelable {

	public String name;
	public String absolutePath;
	public Uri uri;
	public long lastModified;
	public boolean isChecked;

	public FileModel(String name, String absolutePath, Uri uri, long lastModified, boolean isChecked) {
		// Only name and absolutePath are checked for null; uri may be null.
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(absolutePath, "absolutePath");
		this.name = name;
		this.absolutePath = absolutePath;
		this.uri = uri;
		this.lastModified = lastModified;
		this.isChecked = isChecked;
	}

	public final String getAbsolutePath() {
		return absolutePath;
	}

	public final String getName() {
		return name;
	}

	public final Uri getUri() {
		return uri;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof FileModel)) return false;
		FileModel fileModel = (FileModel) other;
		if (!Intrinsics.areEqual(name, fileModel.name) ||
				!Intrinsics.areEqual(absolutePath, fileModel.absolutePath) ||
				!Intrinsics.areEqual(uri, fileModel.uri) ||
				lastModified != fileModel.lastModified
				|| isChecked != fileModel.isChecked
		) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = (name != null ? name.hashCode() : 0) * 31;
		result = (result + (absolutePath != null ? absolutePath.hashCode() : 0)) * 31;
		result = (result + (uri != null ? uri.hashCode() : 0)) * 31;
		// The >>> operator binds tighter than ^, so this computes v ^ (v >>> 32), folding the high
		// half into the low half: for v = 2^32 + 2 the result after the int cast is 2 ^ 1 = 3.
		result = (result + (int) (lastModified ^ lastModified >>> 32)) * 31;
		return result + (isChecked ? 1 : 0);
	}

	@Override
	public String toString() {
		return new StringBuilder("FileModel(name=").append(name).append(", absolutePath=").append(absolutePath)
				.append(", uri=").append(uri).append(", lastModified=").append(lastModified).append(", isChecked=")
				.append(isChecked).append(")").toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		parcel.writeString(name);
		parcel.writeString(absolutePath);
		// writeParcelable records the Uri's concrete class along with its contents, which
		// readParcelable needs in order to recreate it; a null Uri is also handled.
		parcel.writeParcelable(uri, flags);
		parcel.writeLong(lastModified);
		parcel.writeInt(isChecked ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}


	public static final class FileModelCreator implements Parcelable.Creator<FileModel> {
		@Override
		public FileModel createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			// Java evaluates arguments left to right, so these reads happen in the same order as
			// the writes in writeToParcel.
			return new FileModel(in.readString(), in.readString(), (Uri) in.readParcelable(FileModel.class.getClassLoader()), in.readLong(), in.readInt() != 0);
		}

		@Override
		public FileModel[] newArray(int size) {
			return new FileModel[size];
		}
	}

	public static final FileModelCreator CREATOR = new FileModelCreator();
}
