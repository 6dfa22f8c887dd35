/*
 * Carries a doctor category read by Gson and passed between Android components as a Parcelable
 * through a hand-written creator that rebuilds it field by field.
 */
package app.doctor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorCategory(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String,
        @SerializedName("alias")
        val alias: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel: id, then name, then alias.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(alias)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorCategory> = DoctorCategoryCreator()
    }

    class DoctorCategoryCreator : Parcelable.Creator<DoctorCategory> {

        override fun createFromParcel(parcel: Parcel): DoctorCategory {
            // The !! makes this throw if either string reads back as null, since name and alias
            // are non-null here.
            return DoctorCategory(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DoctorCategory?> {
            return arrayOfNulls(size)
        }
    }
}
