/*
 * Holds the clinic that a help desk issue is assigned to. Gson fills it from JSON by the
 * serialized names, and it is passed between Android components as a Parcelable. writeToParcel and
 * the creator handle id, name and address in the same order.
 */
package app.issue.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssigneeClinic(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssigneeClinic> = AssigneeClinicCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(name)
        writeString(address)
    }

    private class AssigneeClinicCreator : Parcelable.Creator<AssigneeClinic> {
        /**
         * Reads the fields back in write order. name is asserted non-null, which holds because
         * writeToParcel always writes a non-null name.
         */
        override fun createFromParcel(parcel: Parcel) = AssigneeClinic(
            parcel.readLong(), parcel.readString()!!, parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AssigneeClinic>(size)
    }
}
