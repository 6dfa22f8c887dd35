/*
 * Holds a city as Gson maps it from the JSON keys id, name, tzOffset, subwaysCount and tzName, and
 * writes it to an Android Parcel. writeToParcel and CityModelCreator use one fixed field order
 * (Long, String, Double, Int, String), so changing one without the other misreads every later
 * field.
 */
package clinic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

 data  class  CityModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("tzOffset") val tzOffset: Double,
    @SerializedName("subwaysCount") val subwaysCount:  Int,
    @SerializedName("tzName") val tzName: String) : Parcelable  {
    companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<CityModel> = CityModelCreator()
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(name)
        writeDouble(tzOffset)
        writeInt(subwaysCount)
        writeString(tzName)
    }

    class CityModelCreator : Parcelable.Creator<CityModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            CityModel(
                readLong(),  readString()!!,
                readDouble(), readInt(), readString()!!
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<CityModel>(size)
    }
}
