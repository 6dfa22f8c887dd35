/*
 * Records whether a relation belongs to the current user, parsed by Gson and parcelled as a single
 * int.
 */
package app.clinic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserRelationsModel(
    @SerializedName("isMy")
    val isMy: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserRelationsModel> {
            // Any non-zero int reads back as true, matching the 1 that writeToParcel writes for
            // true.
            override fun createFromParcel(source: Parcel) =
                UserRelationsModel(source.readInt() != 0)

            override fun newArray(size: Int) =
                arrayOfNulls<UserRelationsModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (isMy) 1 else 0)
    }

    override fun toString() =
        "ClinicUserRelationsModel(isMy=$isMy)"
}
