/*
 * Describes a specialization with an optional icon path, which Gson can read from JSON and Android
 * can pass between components as a Parcelable. A Parcel is read back in sequence without keys, so
 * writeToParcel and createFromParcel must keep the same field order and types.
 */
package app.doctor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorSpecializationFullModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("alias") val alias: String,
    @SerializedName("isDental") val isDental: Boolean,
    @SerializedName("iconPath") val iconPath: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(alias)
        // Parcel has no Boolean write here, so the flag is stored as 1 or 0 and read back as true
        // for any non-zero int.
        parcel.writeInt(if (isDental) 1 else 0)
        parcel.writeString(iconPath)
    }

    companion object CREATOR : Parcelable.Creator<DoctorSpecializationFullModel> {
        override fun createFromParcel(parcel: Parcel): DoctorSpecializationFullModel {
            // The non-null assertions throw if name or alias was written as null, while iconPath
            // may come back null.
            return DoctorSpecializationFullModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DoctorSpecializationFullModel?> {
            return arrayOfNulls(size)
        }
    }

}
