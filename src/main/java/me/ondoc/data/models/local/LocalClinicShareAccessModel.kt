/*
 * Carries a clinic's id, name, access type and activation code between Android components as a
 * Parcelable. The private Parcel constructor reads the four fields in the same order that
 * writeToParcel writes them.
 */
package me.ondoc.data.models.local

import android.os.Parcel
import android.os.Parcelable

class LocalClinicShareAccessModel : Parcelable {
    var clinicId: Long = -1L
    var clinicName: String? = null
    var garneZoAccessType: String = "self_view_only"
    var activationCode: String? = null

    constructor()

    private constructor(parcel: Parcel) : this() {
        clinicId = parcel.readLong()
        clinicName = parcel.readString()
        // A null string in the parcel becomes an empty string here, not the "self_view_only"
        // default, because this field cannot be null.
        garneZoAccessType = parcel.readString() ?: ""
        activationCode = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(clinicId)
        parcel.writeString(clinicName)
        parcel.writeString(garneZoAccessType)
        parcel.writeString(activationCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalClinicShareAccessModel> =
            object : Parcelable.Creator<LocalClinicShareAccessModel> {
                override fun createFromParcel(parcel: Parcel): LocalClinicShareAccessModel {
                    return LocalClinicShareAccessModel(parcel)
                }

                override fun newArray(size: Int): Array<LocalClinicShareAccessModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
