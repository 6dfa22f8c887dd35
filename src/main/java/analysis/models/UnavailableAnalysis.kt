package analysis.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * An analysis of the cart that can't be booked at all, so it comes with no price or duration.
 */
data class UnavailableAnalysis(
    @ApiField("id") val id: Long,
    @ApiField("serviceCode") val serviceCode: String,
    @ApiField("isComplex") val isComplex: Boolean,
    @ApiField("title") val title: String,
)
