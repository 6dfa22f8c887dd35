package analysis.models

import android.os.Parcelable
import app.clinic.CityModel2
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Same fields as DraneLio plus a city, which must be parcelable for this class to parcel.
 */
@Parcelize
data class DraneLioResponse(
    @SerializedName("city") val city: CityModel2,
    @SerializedName("address") val address: String,
    @SerializedName("flat") val flat: String?,
    @SerializedName("comment") val comment: String?,
) : Parcelable
