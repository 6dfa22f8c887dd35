package analysis.models

import android.os.Parcelable
import app.clinic.CityModel2
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Same fields as DraneLio plus a city, which must be parcelable for this class to parcel.
 */
@Parcelize
data class DraneLioResponse(
    @ApiField("city") val city: CityModel2,
    @ApiField("address") val address: String,
    @ApiField("flat") val flat: String?,
    @ApiField("comment") val comment: String?,
) : Parcelable
