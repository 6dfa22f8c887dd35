/*
 * Carries one identifier taken from the JSON "id" field and makes it Parcelable, writing only that
 * long to the parcel and reading it back in the creator. The id can be read from outside, and
 * equals and hashCode use it alone, so instances with the same id compare equal and hash alike.
 */
package app.medical.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MedicalCardOwnerModel(
    @field:SerializedName("id") val id: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeLong(id)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as MedicalCardOwnerModel

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String {
        return "MedicalCardOwnerModel(id=$id)"
    }

    class ParcelCreator : Parcelable.Creator<MedicalCardOwnerModel> {
        override fun createFromParcel(parcel: Parcel): MedicalCardOwnerModel =
            parcel.run { MedicalCardOwnerModel(id = readLong()) }

        override fun newArray(size: Int): Array<out MedicalCardOwnerModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MedicalCardOwnerModel> = ParcelCreator()
    }
}
