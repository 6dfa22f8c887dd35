/*
 * Subway station record bound to JSON keys by Gson and made Parcelable through the Parcelize
 * plugin.
 */
package app.clinic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class SubwayModel2(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("lineColor") val lineColor: String
) : Parcelable
