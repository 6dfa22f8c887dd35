package clinic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

 data  class  CityModel(
    @c_2("id") val id: Long,
    @c_2("name") val name: String,
    @c_2("tzOffset") val tzOffset: Double,
    @c_2("subwaysCount") val subwaysCount:  Int,
    @c_2("tzName") val tzName: String) : Parcelable  {
    companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<CityModel> = CityModelCreator()
    }
    override fun describeContents() = 0
    /**
     * Parcel stores values without names, so this write order must match the read order in
     * createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(name)
        writeDouble(tzOffset)
        writeInt(subwaysCount)
        writeString(tzName)
    }

    class CityModelCreator : Parcelable.Creator<CityModel> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads mirror writeToParcel; the !! makes a null string fail here instead of later.
            CityModel(
                readLong(),  readString()!!,
                readDouble(), readInt(), readString()!!
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<CityModel>(size)
    }
}
