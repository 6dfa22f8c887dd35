package analysis.models

import com.google.gson.annotations.SerializedName

/**
 * An analysis of the cart that can't be booked at all, so it comes with no price or duration.
 */
data class UnavailableAnalysis(
    @SerializedName("id") val id: Long,
    @SerializedName("serviceCode") val serviceCode: String,
    @SerializedName("isComplex") val isComplex: Boolean,
    @SerializedName("title") val title: String,
)
