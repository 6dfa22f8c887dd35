/*
 * Describes a specialization with an optional description, which Gson can read from JSON and
 * Android can pass between components as a Parcelable. writeToParcel and createFromParcel must
 * keep the same order: id, name, description, alias, isDental.
 */
package app.doctor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorSpecializationModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("alias") val alias: String,
    @SerializedName("isDental") val isDental: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(alias)
        // The flag is stored as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (isDental) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DoctorSpecializationModel> {
        override fun createFromParcel(parcel: Parcel): DoctorSpecializationModel {
            // The reads mirror the write order, so the nullable description sits between the
            // asserted name and alias.
            return DoctorSpecializationModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DoctorSpecializationModel?> {
            return arrayOfNulls(size)
        }
    }

}
