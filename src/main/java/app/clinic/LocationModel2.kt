/*
 * Holds an address, a city, nearby subways and coordinates, parsed by Gson and passed between
 * Android components as a Parcelable. writeToParcel writes the subway count followed by each
 * subway. It then writes a 0/1 presence flag before the city, the address string, and a flag
 * before each coordinate. createFromParcel mirrors that exact sequence, so any change must be made
 * on both sides.
 */
package app.clinic

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class LocationModel2(
    @SerializedName("subways")
    val subways: List<SubwayRelationModel>,
    @SerializedName("city")
    val city: CityModel2?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationModel2> {
            // Named arguments make the read order visible: subways, city, address, latitude, then
            // longitude, matching writeToParcel.
            override fun createFromParcel(source: Parcel) =
                LocationModel2(
                    subways = source.readInt().let { elementCount ->
                        List(elementCount) {
                            // Builds each element with the parcelize-generated creator, reading
                            // exactly as many subways as the count written first, so two subways
                            // are read after a leading 2.
                            parcelableCreator<SubwayRelationModel>().createFromParcel(source)
                        }
                    },
                    city = source.readInt().takeIf { it != 0 }
                        ?.let { CityModel2.CREATOR.createFromParcel(source) },
                    address = source.readString(),
                    latitude = source.readInt().takeIf { it != 0 }
                        ?.let { source.readDouble() },
                    longitude = source.readInt().takeIf { it != 0 }
                        ?.let { source.readDouble() }
                )

            override fun newArray(size: Int) =
                arrayOfNulls<LocationModel2>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the size first so the reader knows how many elements follow, and an empty list
        // writes only a 0.
        subways.let { subways ->
            dest.writeInt(subways.size)
            subways.forEach { it.writeToParcel(dest, flags) }
        }
        city?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(address)
        // A flag of 1 comes before the double, or a lone 0 stands for null, so a missing latitude
        // takes one int and a present one takes an int plus a double.
        latitude?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        longitude?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
    }

    override fun toString() =
        "LocationModel(subways=$subways, city=$city, address=$address, latitude=$latitude, longitude=$longitude)"
}
