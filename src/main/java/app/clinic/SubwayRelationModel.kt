/*
 * Subway station with its line color and a whole-meter distance, bound to JSON keys by Gson and
 * made Parcelable through Parcelize.
 */
package app.clinic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class SubwayRelationModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("lineColor") val lineColor: String,
    @SerializedName("distanceInMeters") val distanceInMeters: Int,
) : Parcelable
