package app.clinic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

/**
 * A city as the API sends it; written to a Parcel in constructor order.
 */
data class CityModel2(
    @c_2("id")
    val id: Long,
    @c_2("name")
    val name: String,
    @c_2("subwaysCount")
    val subwaysCount: Int,
    @c_2("tzOffset")
    val tzOffset: Double,
    @c_2("tzName")
    val tzName: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CityModel2> {
            override fun createFromParcel(source: Parcel) =
                CityModel2(source.readLong(), source.readString()!!, source.readInt(), source.readDouble(), source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<CityModel2>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(subwaysCount)
        dest.writeDouble(tzOffset)
        dest.writeString(tzName)
    }
}
