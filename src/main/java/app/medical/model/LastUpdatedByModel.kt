/*
 * Wraps a single identifier parsed from the JSON "id" field and passes it between Android
 * components as a Parcelable whose parcel holds just that one long. Equality and hashing depend on
 * the identifier alone, so two instances with the same id act as the same key in maps and sets.
 */
package app.medical.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LastUpdatedByModel(@field:SerializedName("id") private val id: Long) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(id)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as LastUpdatedByModel

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String {
        return "LastUpdatedByModel(id=$id)"
    }

    class ParcelCreator : Parcelable.Creator<LastUpdatedByModel> {
        /**
         * Reads back the single long that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): LastUpdatedByModel =
            parcel.run { LastUpdatedByModel(id = readLong()) }

        override fun newArray(size: Int): Array<LastUpdatedByModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LastUpdatedByModel> = ParcelCreator()
    }
}
