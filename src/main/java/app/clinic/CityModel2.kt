/*
 * A city from the API that can be put into a Bundle or Intent as a Parcelable. writeToParcel and
 * CREATOR must keep the same order (long, string, int, double, string): reading in any other order
 * would misread the parcel.
 */
package app.clinic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A city as the API sends it; written to a Parcel in constructor order.
 */
data class CityModel2(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("subwaysCount")
    val subwaysCount: Int,
    @SerializedName("tzOffset")
    val tzOffset: Double,
    @SerializedName("tzName")
    val tzName: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CityModel2> {
            // The two strings are read with !! because writeToParcel writes the non-null name and
            // tzName.
            override fun createFromParcel(source: Parcel) =
                CityModel2(source.readLong(), source.readString()!!, source.readInt(), source.readDouble(), source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<CityModel2>(size)
        }
    }

    /**
     * No file descriptors go into the parcel, so there are no content flags.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(subwaysCount)
        dest.writeDouble(tzOffset)
        dest.writeString(tzName)
    }
}
