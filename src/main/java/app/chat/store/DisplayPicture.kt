/*
 * Holds one stored display picture, made of a name, the image bytes and an id, and lets it be
 * passed through a Parcel. equals and hashCode compare the byte array by its content rather than
 * by reference, so two instances with identical bytes, name and id are equal and hash alike.
 */
package app.chat.store

import android.os.Parcel
import android.os.Parcelable

data class DisplayPicture(

    @JvmField
    var name: String,
    @JvmField
    var dpImage: ByteArray,
    @JvmField
    var id: Long = 0

) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DisplayPicture

        if (name != other.name) return false
        if (!dpImage.contentEquals(other.dpImage)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + dpImage.contentHashCode()
        result = 31 * result + id.hashCode()
        return result

    }

    /**
     * Fields are written as name, bytes, id, and createFromParcel reads them back in that same
     * order, so a change to one side needs the same change in the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeByteArray(dpImage)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayPicture> {
        override fun createFromParcel(parcel: Parcel): DisplayPicture {
            return DisplayPicture(
                parcel.readString()!!,
                parcel.createByteArray()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DisplayPicture?> {
            return arrayOfNulls(size)
        }
    }

}
