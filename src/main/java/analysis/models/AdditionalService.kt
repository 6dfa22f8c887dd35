package analysis.models

import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName as ApiField

/**
 * A service the cart's analyses need besides themselves (e.g. taking the biomaterial). The price
 * is read only together with currency.
 */
data class AdditionalService(
    @ApiField("id") val serviceId: Long,
    @ApiField("serviceCode") val serviceCode: String,
    @ApiField("title") val title: String,
    @ApiField("price") val price: Long,
    @ApiField("currency") val currency: Currency,
)
