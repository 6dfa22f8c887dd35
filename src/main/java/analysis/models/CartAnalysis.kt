package analysis.models

import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Not Parcelable, unlike its neighbours, so it cannot go into a Bundle as is. A null
 * durationInHours means no duration was given. The price is read only together with currency.
 */
data class CartAnalysis(
    @ApiField("id") val id: Long,
    @ApiField("serviceCode") val serviceCode: String,
    @ApiField("isComplex") val isComplex: Boolean,
    @ApiField("title") val title: String,
    @ApiField("durationInHours") val durationInHours: Int?,
    @ApiField("price") val price: Long,
    @ApiField("currency") val currency: Currency,
)
