/*
 * Holds the clinic group that a help desk issue is assigned to, with an optional image. Gson reads
 * it from JSON, and the class can also be packed into a Parcel. id and name are mutable, but
 * writeToParcel and the creator still move the three fields in one fixed order.
 */
package app.issue.model

import android.os.Parcel
import android.os.Parcelable
import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName

data class AssigneeClinicGroup(
    @SerializedName("id") var id: Long,
    @SerializedName("name") var name: String,
    @SerializedName("image") val image: FileModel2?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssigneeClinicGroup> = AssigneeClinicGroupCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(name)
        // writeParcelable stores the image's class name before its contents and writes a null
        // marker when image is null, so the read side gets null back.
        writeParcelable(image, flags)
    }

    private class AssigneeClinicGroupCreator : Parcelable.Creator<AssigneeClinicGroup> {
        override fun createFromParcel(parcel: Parcel) = AssigneeClinicGroup(
            parcel.readLong(), parcel.readString()!!, parcel.readParcelable(AssigneeClinicGroup::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<AssigneeClinicGroup>(size)
    }
}
