/*
 * Carries a clinic group's id, name, clinic count and optional image URI through Parcels and
 * compares groups by value. The parcel layout is long, string, int, nullable string, and
 * createFromParcel must read the fields back in that same order.
 */
package app.order.model

import android.os.Parcel
import android.os.Parcelable

class ClinicGroup(
    val id: Long,
    val name: String,
    val clinicsCount: Int,
    val imageUri: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(clinicsCount)
        parcel.writeString(imageUri)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClinicGroup> {
            override fun createFromParcel(parcel: Parcel): ClinicGroup {
                val id = parcel.readLong()
                // The name was written non-null, so a null here fails with NullPointerException.
                val name = parcel.readString()!!
                val clinicsCount = parcel.readInt()
                val imageUri = parcel.readString()
                return ClinicGroup(id, name, clinicsCount, imageUri)
            }

            override fun newArray(size: Int) = arrayOfNulls<ClinicGroup>(size)
        }
    }

    /**
     * Equality covers the same four fields that hashCode combines, so equal groups hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClinicGroup) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (clinicsCount != other.clinicsCount) return false
        if (imageUri != other.imageUri) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded with multiplier 31: id 1, count 3 and a null image give ((1*31 +
        // name.hashCode())*31 + 3)*31.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + clinicsCount
        result = 31 * result + (imageUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClinicGroup(id=$id, name=$name, clinicsCount=$clinicsCount, imageUri=$imageUri)"
    }
}
