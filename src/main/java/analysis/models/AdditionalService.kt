package analysis.models

import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName

/**
 * A service the cart's analyses need besides themselves (e.g. taking the biomaterial). The price
 * is read only together with currency.
 */
data class AdditionalService(
    @SerializedName("id") val serviceId: Long,
    @SerializedName("serviceCode") val serviceCode: String,
    @SerializedName("title") val title: String,
    @SerializedName("price") val price: Long,
    @SerializedName("currency") val currency: Currency,
)
